package app.observable;

import androidx.databinding.BaseObservable;

import app.callback.TransferStats;

public class SwitchViewModel extends BaseObservable {

    private TransferStats callback;
    private boolean enabled;

    public SwitchViewModel(TransferStats callback) {
        this.callback = callback;
    }

    public TransferStats getCallback() {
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
