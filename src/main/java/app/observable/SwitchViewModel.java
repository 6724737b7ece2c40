/*
 * Observable wrapper that pairs a fixed Category with an enabled flag; setEnabled stores the flag
 * and notifies property id 8, so bound views re-read getEnabled.
 */
package app.observable;

import androidx.databinding.BaseObservable;

import app.callback.Category;

public class SwitchViewModel extends BaseObservable {

    private Category category;
    private boolean enabled;

    public SwitchViewModel(Category category) {
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(8);
    }

    public boolean getEnabled() {
        return enabled;
    }
}
