/*
 * Builds the dialog's view once in init and exposes setters that change its text, icon and
 * listener afterwards. Both buttons dismiss first and then call the listener, which stays null
 * until setListener, so a click before that only closes the dialog. setTitle writes to the
 * layout's title view, because the no-title feature removes the window's own title.
 */
package com.elteren.wp.localwp

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.elteren.wp.R

/**
 * A two-button confirm dialog with an optional icon. [tag] names what it asks for. Either button
 * closes it before the listener is told.
 */
class FakeConfirmDialog(activity: Activity, val tag: String) : AppCompatDialog(activity) {

    private var listener: OnDialogClickListener? = null
    private val iconView: ImageView
    private val titleView: TextView
    private val confirmView: TextView
    private val cancelView: TextView

    init {
        // Must come before setContentView, since window features cannot be requested once the
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val content = layoutInflater.inflate(R.layout.dialog_fake_confirm, null)
        setContentView(content)
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        iconView = content.findViewById(R.id.iv_confirm_icon)
        titleView = content.findViewById(R.id.tv_confirm_title)
        confirmView = content.findViewById(R.id.tv_confirm_ok)
        cancelView = content.findViewById(R.id.tv_confirm_cancel)
        confirmView.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
        cancelView.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setConfirmText(text: String) {
        confirmView.text = text
    }

    fun setCancelText(text: String) {
        cancelView.text = text
    }

    fun setIconRes(resId: Int) {
        iconView.setImageResource(resId)
        // The icon is only made visible here; no shown code hides it again.
        iconView.visibility = View.VISIBLE
    }

    fun setListener(listener: OnDialogClickListener) {
        this.listener = listener
    }

    interface OnDialogClickListener {
        fun onConfirm()
        fun onCancel()
    }
}
