/*
 * Shows a loading dialog with a spinning image, and sets its back-key and outside-touch handling
 * from the boolean "canGoBack" argument. onCreateView reads saved state and arguments and installs
 * the dialog's key listener. onResume builds the rotation the first time and starts it, while
 * onStop and onDestroyView clear it from the spinner. onSaveInstanceState writes the marker that
 * onCreateView checks when the fragment is recreated.
 */
package app.dialog;

import app.base.BaseLoadingDialog;
import app.base.BasePresenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialogFragment extends BaseLoadingDialog<BasePresenter<?>> {
    public static final Companion Companion = new Companion();
    public ImageView spinnerView;
    public TextView contentText;
    /**
     * Null until the first onResume, then reused for the fragment's life; both stop paths test it
     * before clearing the spinner.
     */
    public Animation rotateAnimation;
    /**
     * Set in onCreateView when the saved bundle holds a non-empty "state"; since
     * onSaveInstanceState always writes "destroyed", it is true for any view rebuilt from state
     * this class saved, and nothing resets it to false.
     */
    public boolean stateRestored;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (savedInstanceState != null) {
            CharSequence state = savedInstanceState.getString("state");
            boolean stateEmpty = state == null || state.length() == 0;
            if (!stateEmpty) {
                this.stateRestored = true;
            }
        }

        // With no arguments at all, no key listener or cancel setting is applied here; getBoolean
        // yields false for a missing key, so arguments without "canGoBack" block the back key.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            boolean canGoBack = arguments.getBoolean("canGoBack");

            if (!canGoBack) {
                Dialog dialog = this.getDialog();
                if (dialog != null) {
                    // Consume the back key so the dialog cannot be dismissed with it
                    dialog.setOnKeyListener(LoadingDialogFragment::onBackKeyDown);
                }
            } else {
                // Returning false lets every key, back included, reach the dialog's default
                // handling, so with setCancelable(true) below back cancels the dialog, and outside
                // touches cancel it too.
                Dialog dialog = this.getDialog();
                if (dialog != null) {
                    dialog.setOnKeyListener(LoadingDialogFragment::onKeyIgnored);
                }

                Dialog outsideDialog = this.getDialog();
                if (outsideDialog != null) {
                    outsideDialog.setCanceledOnTouchOutside(true);
                }

                Dialog cancelableDialog = this.getDialog();
                if (cancelableDialog != null) {
                    cancelableDialog.setCancelable(true);
                }
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing only when an animation exists means a fragment that never resumed leaves the
        // spinner alone; onStop does the same, so nothing spins while the fragment is stopped.
        Animation animation = this.rotateAnimation;
        if (animation != null) {
            ImageView spinner = this.spinnerView;
            if (spinner != null) {
                spinner.clearAnimation();
            }
        }

        super.onDestroyView();
    }

    @Override
    public void onStop() {
        Animation animation = this.rotateAnimation;
        if (animation != null) {
            ImageView spinner = this.spinnerView;
            if (spinner != null) {
                spinner.clearAnimation();
            }
        }

        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Built only once; later resumes restart this same animation on the spinner, and a null
        // spinner view simply gets nothing started.
        if (this.rotateAnimation == null) {
            // Pivots at half the view's own size spin it about its centre; it loops forever, one turn
            // per 1000 ms.
            this.rotateAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            this.rotateAnimation.setRepeatCount(Animation.INFINITE);

            Animation animation = this.rotateAnimation;
            if (animation != null) {
                animation.setDuration(1000L);
            }

            animation = this.rotateAnimation;
            if (animation != null) {
                animation.setInterpolator(new LinearInterpolator());
            }
        }

        ImageView spinner = this.spinnerView;
        if (spinner != null) {
            spinner.startAnimation(this.rotateAnimation);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // The value must stay non-empty for onCreateView to set stateRestored.
        outState.putString("state", "destroyed");
    }

    public static final boolean onBackKeyDown(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The back key's down and up events are both consumed, and every other key passes through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public static final boolean onKeyIgnored(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    public static final class Companion {
    }
}
