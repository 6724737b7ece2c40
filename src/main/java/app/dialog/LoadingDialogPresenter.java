/*
 * A presenter tied to a LoadingDialogFragment that adds nothing beyond handing the dialog to
 * BasePresenter.
 */
package app.dialog;

import app.base.BasePresenter;
import app.base.BaseView;

/**
 * Presenter whose view is the given LoadingDialogFragment.
 */
public final class LoadingDialogPresenter extends BasePresenter<BaseView> {
    public LoadingDialogPresenter(LoadingDialogFragment dialog) {
        super(dialog);
    }
}
