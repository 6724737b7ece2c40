package androidx.databinding;

/**
 * The app's binding component: none of its bindings take instance binding adapters, so it has no
 * getters.
 */
public interface DataBindingComponent {
}
