/*
 * Shows one full-screen web page. The layout's web view is prepared through ProUtils.initWebView
 * with the flag false, and then it loads a fixed address.
 */
package com.pelmetor.degen

import android.os.Bundle
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.bashfu.degen.R
import com.google.base.ProUtils

class AddActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        val webView: WebView? = findViewById(R.id.web)

        ProUtils.initWebView(this, webView, false)

        // The safe call skips loading when the layout has no view with the id web.
        webView?.loadUrl("https://beian.miit.gov.cn/")

    }
}
