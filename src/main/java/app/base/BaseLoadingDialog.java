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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.xl.sdk.R;

import app.dialog.LoadingDialogFragment;
import dialog.LoadingDialogPresenter;
import function.Function0;
import app.function.base.LazyKt;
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
    public void OoooOoO(Bundle savedInstanceState) {
        super.OoooOoO(savedInstanceState);
    }

    @Override
    public Context OooOO0o() {
        Context context = super.OooOO0o();
        return context == null ? ContextHolder.context : context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final DialogTracker tracker = DialogTracker.instance;
        tracker.addDialog(this);

        final View view = inflater.inflate(R.layout.xl_dialog_loading2, null);

        final Dialog dialog = o000OoO();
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

        try {
            if (dialog != null) {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        } catch (Exception ignored) {
        }

        if (dialog != null) {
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

    public static final boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == 4;
    }

    @Override
    public void OooooOO() {
        final DialogTracker tracker = DialogTracker.instance;
        tracker.removeDialog(this);
        super.OooooOO();
    }

    @Override
    public void Oooooo0() {
        final DialogTracker tracker = DialogTracker.instance;
        tracker.removeDialog(this);
        super.Oooooo0();
    }

    @Override
    public void o000() {
        try {
            super.o000();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void o000O00(FragmentManager manager, String tag) {
        try {
            final Fragment oldDialog = manager.OoooOOo(tag);
            if (oldDialog != null) {
                if (oldDialog.Oooo0OO()) {
                    return;
                }
            }

            super.o000O00(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void o00o0O() {
        super.o00o0O();
    }

    @Override
    public void o0ooOO0() {
        super.o0ooOO0();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LoadingDialogFragment dialog = (LoadingDialogFragment) this;
        dialog.contentText = (TextView) view.findViewById(R.id.tv_content);
        dialog.loadingImage = (ImageView) view.findViewById(R.id.img);
        if (dialog.dismissRequested) {
            dialog.o000();
        } else {
            final Bundle arguments = dialog.OooOO0();
            if (arguments != null) {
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
