/*
 * Wraps an AlertDialog that is built anew on each show call, so every call shows a new dialog. The
 * listener is read only when a button is pressed, so setting it after show still works; with none
 * set, a button just closes the dialog.
 */
package com.pelmetor.degen

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import com.bashfu.degen.R

/**
 * The consent dialog of the first launch: the agreement and privacy text with agree and disagree.
 * It cannot be dismissed without an answer; the answer goes to the listener.
 */
class ProtocolDialog(private val activity: Activity) {

    interface ProtocolListener {
        fun onAgree()
        fun onDisagree()
    }

    private var listener: ProtocolListener? = null

    fun setProtocolListener(listener: ProtocolListener) {
        this.listener = listener
    }

    fun show() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.protocol_title)
            .setMessage(R.string.protocol_message)
            .setCancelable(false)
            .setPositiveButton(R.string.protocol_agree) { _, _ -> listener?.onAgree() }
            .setNegativeButton(R.string.protocol_disagree) { _, _ -> listener?.onDisagree() }
            .show()
    }
}
