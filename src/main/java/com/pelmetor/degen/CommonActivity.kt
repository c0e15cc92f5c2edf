/*
 * Shows one full-screen web page. The activity_web layout is inflated, its web view is set up
 * through ProUtils.initWebView with the flag false, and then it loads a fixed document address.
 */
package com.pelmetor.degen

import android.os.Bundle
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.bashfu.degen.R
import com.google.base.ProUtils

class CommonActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        val webView: WebView? = findViewById(R.id.web)

        ProUtils.initWebView(this, webView, false)

        // This does nothing if findViewById returned null.
        webView?.loadUrl("https://docs.qq.com/doc/DU0d0b2FhUG9FWUFs")

    }
}
