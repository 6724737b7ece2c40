/*
 * Bottom sheet that runs a fingerprint authentication while attached to a window and reports the
 * outcome through AuthResultListener on dismissal. On attach it checks, in order, for fingerprint
 * hardware, a secure lock screen and enrolled fingerprints. The first check that fails shows its
 * own message and the error look. If all pass, it starts FingerprintManagerCompat authentication
 * with a crypto object from CryptoHelper. Success sets authenticated and dismisses; errors,
 * failures and help messages only update the tip and the error look. On detach the shared
 * CancellationSignal stops a scan that is still running.
 */
package app.privacy.dialog;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import androidx.core.os.CancellationSignal;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.util.ResourceUtils;

import com.zw.account.R;

import auth.CryptoHelper;

/**
 * 指纹认证的对话框。
 */
public class FingerprintAuthDialog extends BottomSheetBaseDialog {

    /**
     * Set only once authentication has actually been started, so onDetachedFromWindow cancels only
     * a scan that exists.
     */
    private boolean authenticating;
    /**
     * Stays false unless onAuthenticationSucceeded runs, so a dismissal by the close button or any
     * other way reports false.
     */
    private boolean authenticated;
    private CryptoHelper cryptoHelper;
    /**
     * Shared between authenticate and onDetachedFromWindow so that leaving the window can stop the
     * scan.
     */
    private CancellationSignal cancelSignal;
    private FingerprintManagerCompat biometricHelper;
    private AuthResultListener resultListener;
    /**
     * Assigned in createContentView, which runs from the superclass constructor before this
     * class's constructor body; these fields have no initializers, so the values set there are
     * kept.
     */
    private AppCompatImageView fingerprintIcon;
    private TextView tipText;

    /**
     * 指纹认证结果回调接口。
     */
    public interface AuthResultListener {
        void onResult(boolean authenticated);
    }

    /**
     * 构造方法。
     */
    public FingerprintAuthDialog(@NonNull Activity activity) {
        super(activity, R.style.Widget_Dialog_BottomSheet);
        // These assignments run after the superclass constructor has already built the content
        // view, so createContentView must not use these three fields.
        biometricHelper = FingerprintManagerCompat.from(activity);
        cancelSignal = new CancellationSignal();
        cryptoHelper = new CryptoHelper();
    }

    /**
     * 关闭按钮点击响应。
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 对话框消失。
     */
    private void onDismissed(DialogInterface dialog) {
        if (resultListener != null) {
            resultListener.onResult(authenticated);
        }
    }

    /**
     * 显示错误视觉提示。
     */
    private void showErrorState() {
        fingerprintIcon.setImageResource(R.drawable.ic_fingerprint_error);
        tipText.setTextColor(ResourceUtils.getColor2(getContext(), R.color.warning));
    }

    @Override
    public View createContentView(Activity activity) {
        FingerprintAuthDialog dialog = this;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_fingerprint_auth, null, false);
        // 设置关闭按钮
        view.findViewById(R.id.ivClose).setOnClickListener(v -> dialog.onCloseClick(v));
        // 获取指纹识别图标
        fingerprintIcon = view.findViewById(R.id.ivFingerprint);
        // 获取提醒文字
        tipText = view.findViewById(R.id.tvPleaseVerifyFingerprint);
        // 设置消失监听
        setOnDismissListener(v -> dialog.onDismissed(v));
        // The dismiss listener registered above routes every dismissal, whatever its cause,
        // through onDismissed with the current authenticated flag.
        return view;
    }

    /**
     * 设置指纹认证结果回调接口。
     */
    public FingerprintAuthDialog setResultListener(AuthResultListener listener) {
        this.resultListener = listener;
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        FingerprintAuthDialog dialog = this;
        // The checks stop at the first failure, leaving the dialog open with the error look and no
        // scan started; the user then closes it, which reports false.
        if (!biometricHelper.isHardwareDetected()) {
            tipText.setText(R.string.fingerprint_auth_err_no_hardware);
            showErrorState();
            return;
        }
        KeyguardManager manager = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (manager == null || !manager.isKeyguardSecure()) {
            tipText.setText(R.string.fingerprint_auth_err_no_screen_lock);
            showErrorState();
            return;
        }
        if (!biometricHelper.hasEnrolledFingerprints()) {
            tipText.setText(R.string.fingerprint_auth_err_no_fingerprint);
            showErrorState();
            return;
        }

        authenticating = true;
        // The callbacks reach this dialog's views and flags through the captured dialog reference.
        biometricHelper.authenticate(cryptoHelper.getCryptoObject(), 0, cancelSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                dialog.tipText.setText(R.string.fingerprint_auth_tip);
                dialog.showErrorState();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                dialog.tipText.setText(R.string.fingerprint_auth_tip);
                dialog.showErrorState();
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                super.onAuthenticationHelp(helpCode, helpString);
                // The system's help text replaces the default tip as is.
                dialog.tipText.setText(helpString);
                dialog.showErrorState();
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // Set before dismiss so that onDismissed reports true.
                dialog.authenticated = true;
                dialog.dismiss();
            }
        }, null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels only a scan that was started and not yet cancelled; when an early check failed
        // there is nothing to stop.
        if (authenticating && !cancelSignal.isCanceled()) {
            cancelSignal.cancel();
        }
    }
}
