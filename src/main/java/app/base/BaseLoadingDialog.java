/*
 * Base for a non-cancelable loading dialog whose view setup casts this to LoadingDialogFragment,
 * so that must be the concrete type. onCreateView registers the dialog with DialogTracker,
 * inflates the loading layout and removes the window's animation, background and title.
 * onViewCreated then binds the text and spinner views and fills the text from the "content"
 * argument. onDestroyView and onDestroy both remove it from the tracker. show and dismiss catch
 * exceptions, so a call in the wrong lifecycle state only prints a stack trace.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zw.account.R;

import app.dialog.LoadingDialogFragment;
import app.dialog.LoadingDialogPresenter;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import app.util.ContextHolder;
import app.util.DialogTracker;

public abstract class BaseLoadingDialog<P extends BasePresenter<?>> extends DialogFragment implements BaseView {

    public BaseLoadingDialog() {
        LazyKt.lazy(new Function0<P>() {
            @SuppressWarnings("unchecked")
            @Override
            public P invoke() {
                final LoadingDialogFragment dialog = (LoadingDialogFragment) BaseLoadingDialog.this;
                return (P) new LoadingDialogPresenter(dialog);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Context getContext() {
        // While the fragment is detached, this falls back to the global ContextHolder context
        // instead of returning the fragment's null context.
        Context context = super.getContext();
        return context == null ? ContextHolder.context : context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pairs with the removals in onDestroyView and onDestroy; DialogTracker.findDialog lookups
        // elsewhere depend on this entry.
        DialogTracker.instance.addDialog(this);

        final View view = inflater.inflate(R.layout.xl_dialog_loading2, null);

        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null)
                window.setWindowAnimations(0);
        }

        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // requestWindowFeature throws once window content exists, so a failure here is ignored
        // rather than aborting view creation.
        try {
            if (dialog != null) {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        } catch (Exception ignored) {
        }

        if (dialog != null) {
            // With outside touches and cancel both disabled, the dialog stays until dismiss is
            // called.
            dialog.setCanceledOnTouchOutside(false);
        }
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        if (dialog != null) {
            dialog.setOnKeyListener(BaseLoadingDialog::isBackKey);
        }

        return view;
    }

    /**
     * Returning true for KEYCODE_BACK consumes the back key's down and up events, so the dialog
     * never reacts to back; every other key returns false and is handled normally.
     */
    public static final boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onDestroyView() {
        DialogTracker.instance.removeDialog(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        DialogTracker.instance.removeDialog(this);
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        // super.dismiss can throw, for example IllegalStateException after the host saved its
        // state; the error is printed and the dialog may stay shown.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // If a fragment with this tag is already added, nothing is shown, so repeated calls
            // with one tag do not stack dialogs.
            final Fragment oldDialog = manager.findFragmentByTag(tag);
            if (oldDialog != null) {
                if (oldDialog.isAdded()) {
                    return;
                }
            }

            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LoadingDialogFragment dialog = (LoadingDialogFragment) this;
        dialog.contentText = view.findViewById(R.id.tv_content);
        dialog.spinnerView = view.findViewById(R.id.img);
        // After a state restore the dialog closes at once instead of being filled from its
        // arguments.
        if (dialog.stateRestored) {
            dialog.dismiss();
        } else {
            final Bundle arguments = dialog.getArguments();
            if (arguments != null) {
                // A missing "content" key yields an empty string, so absent or empty content hides
                // the text view; if there are no arguments at all, visibility is left unchanged.
                final String content = arguments.getString("content", "");
                if (TextUtils.isEmpty(content)) {
                    if (dialog.contentText != null) {
                        dialog.contentText.setVisibility(View.GONE);
                    }
                } else {
                    if (dialog.contentText != null) {
                        dialog.contentText.setText(content);
                    }
                    if (dialog.contentText != null) {
                        dialog.contentText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
