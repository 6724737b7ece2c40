package app.dialog;

import app.base.BasePresenter;
import app.base.BaseView;

/**
 * Presenter whose view is the given LoadingDialogFragment.
 */
public final class DialogAdapter extends BasePresenter<BaseView> {
    public DialogAdapter(LoadingDialogFragment dialog) {
        super(dialog);
    }
}
