/*
 * An untitled, non-cancellable dialog that shows download progress by passing text and percent to
 * the DownloadPercentView in its layout.
 */
package com.elteren.wp.dynamic.view

import android.content.Context
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.elteren.wp.R

/**
 * 下载中弹窗
 *
 */
class DownloadingDialog(context: Context) : AppCompatDialog(context) {

    companion object {
        fun create(context: Context): DownloadingDialog {
            return DownloadingDialog(context)
        }
    }

    private var percentView: DownloadPercentView

    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_downloading)

        setCancelable(false)
        percentView = findViewById(R.id.download_percent_view)!!
    }

    fun setContent(text: String) {
        percentView.setContent(text)
    }

    fun setPercent(percent: Int) {
        percentView.setPercent(percent)
    }

    /**
     * The default handling cancels only when cancelable, which is false at first; cancelable is
     * turned on afterwards, so a second back press dismisses the dialog.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setCancelable(true)
    }

}
