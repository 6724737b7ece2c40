/*
 * Shows a centered dialog with a title and an editable text field, letting the user copy the
 * edited text to the clipboard or just close it. Callers build it with newInstance, then chain
 * setTitle and setContent before showing it. Those setters only store strings in fields. After
 * onCreateView inflates the layout, onViewCreated binds the widgets and initViews pushes the
 * stored strings into them. The positive button copies the field's text and dismisses; the
 * negative button only dismisses.
 */
package app.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.zw.account.R
import com.zw.mine.app.tally.module.ocr.GalleryActivity

class TextResultDialog : BaseCenterDialogFragment(), View.OnClickListener {

    /**
     * Stays empty until setTitle is called; an empty title leaves whatever text the layout gives
     * titleView in place.
     */
    private var title: String = ""
    private var content: String = ""
    private lateinit var negativeButton: Button
    private lateinit var positiveButton: Button
    private lateinit var titleView: TextView
    private lateinit var contentView: EditText

    companion object {
        fun newInstance(): TextResultDialog {
            return TextResultDialog().apply {
                setCancelable(true)
                setCancelableOnTouchOutside(false)
                setGravity(Gravity.CENTER)
            }
        }
    }

    private fun bindViews(view: View) {
        negativeButton = view.findViewById(R.id.negativeBtn)
        positiveButton = view.findViewById(R.id.positiveBtn)
        titleView = view.findViewById(R.id.titleTV)
        contentView = view.findViewById(R.id.contentEdit)
    }

    /**
     * Must run after bindViews, because it reads the lateinit views, and touching them earlier
     * throws UninitializedPropertyAccessException.
     */
    private fun initViews() {
        negativeButton.setOnClickListener(this)
        positiveButton.setOnClickListener(this)
        // Content is always written, even when empty, whereas the title is applied only when
        // non-empty.
        contentView.setText(content)
        if (title.isNotEmpty()) {
            titleView.text = title
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_text_result, container, false)
    }

    /**
     * 扩展方法复制到剪切板
     */
    fun Context.copyToClipboard(text: String) =
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(packageName, text)).also {
                // The receiver Context is passed on, so the confirmation message is shown from the
                // same context that looked up the clipboard.
                GalleryActivity.showToast(this, "已复制到剪切板!")
            }

    /**
     * Only stores the value, which initViews reads once when the view is created, so calling this
     * after the dialog is showing does not change the displayed text.
     */
    fun setContent(textContent: String): TextResultDialog {
        this.content = textContent
        return this
    }

    fun setTitle(title: String): TextResultDialog {
        this.title = title
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        initViews()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.positiveBtn -> {
                // This copies the current contents of contentView, with the user's edits.
                requireContext().copyToClipboard(contentView.text.toString())
                dismiss()
            }
            R.id.negativeBtn -> {
                dismiss()
            }
            else -> {
            }
        }
    }

}
