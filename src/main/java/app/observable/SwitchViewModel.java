package app.observable;

import androidx.databinding.BaseObservable;

import app.callback.Category;

public class SwitchViewModel extends BaseObservable {

    private Category callback;
    private boolean enabled;

    public SwitchViewModel(Category callback) {
        this.callback = callback;
    }

    public Category getCallback() {
        return callback;
    }

    /**
     * Notifies observers registered for property id 8 so that bound views re-read getEnabled.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(8);
    }

    public boolean getEnabled() {
        return enabled;
    }
}
