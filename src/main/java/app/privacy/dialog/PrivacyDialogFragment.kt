/*
 * Shows a privacy-consent dialog that can be closed only with its confirm or cancel button.
 * onCreateView makes the dialog non-cancelable and swallows every key. onViewCreated builds the
 * description with two tappable links that open bundled asset pages, then wires the buttons.
 * Confirm saves agreement through AppStateUtils and reports true to the listener; cancel reports
 * false; both then dismiss.
 */
package app.privacy.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zw.account.R
import com.zw.mine.app.tally.module.about.WebViewActivity
import appstate.AppStateUtils
import span.SpanUtils

class PrivacyDialogFragment : DialogFragment() {

    /**
     * Null until setListener is called, and it is a plain field, so a fragment recreated by the
     * system reports the choice to no one.
     */
    private var listener: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_dialog_privacy, container, false)
        // Back press and outside taps cannot dismiss the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true marks every key event, including back, as handled.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            consumeKey(dialog, keyCode, event)
        }
        return view
    }

    //同意或拒绝隐私政策的回调
    fun setListener(listener: (Boolean) -> Unit): PrivacyDialogFragment {
        // Returns this so the call can be chained right after construction.
        this.listener = listener
        return this
    }

    //拦截所有按键（包括返回键），弹窗只能通过按钮关闭
    private fun consumeKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ss =
            SpannableString("请你务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"各条款，包括但不限于:为了向你提供记账,数据导出等服务,我们需要收集你的设备信息、操作日志等个人信息。\n" +
                    "你可阅读《服务协议》，《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。")
        // Each link label is passed as text, so it must stay identical to its wording in ss.
        SpanUtils.setClickableSpan(
            ss,
            "《服务协议》",
            { _: View ->
                WebViewActivity.launcher.launch(
                    context!!,
                    "file:///android_asset/service.html"
                )
            },
            Color.parseColor("#76B3F9"), true
        )
        SpanUtils.setClickableSpan(
            ss,
            "《隐私政策》",
            { _: View ->
                WebViewActivity.launcher.launch(
                    context!!,
                    "file:///android_asset/privacy.html"
                )
            },
            Color.parseColor("#76B3F9"), true
        )

        // Without LinkMovementMethod the clickable spans never receive taps.
        view.findViewById<TextView>(R.id.tv_desc).movementMethod =
            LinkMovementMethod.getInstance()
        view.findViewById<TextView>(R.id.tv_desc).text = ss

        view.findViewById<View>(R.id.tvConfirm).setOnClickListener { onConfirmClick(it) }
        view.findViewById<View>(R.id.tvCancel).setOnClickListener { onCancelClick(it) }
    }

    private fun onConfirmClick(view: View) {
        // Agreement is saved before the callback runs, so the listener already sees it stored.
        AppStateUtils.setPrivacyAgreed(context, true)
        listener?.invoke(true)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        // Refusal is not saved; only the listener learns of it.
        listener?.invoke(false)
        dismiss()
    }

    companion object
}
