/*
 * Shows one full-screen web page with the same steps as the other web activities: it inflates
 * activity_web, sets up the web view through ProUtils.initWebView and then loads a fixed document
 * address.
 */
package com.pelmetor.degen

import android.os.Bundle
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.bashfu.degen.R
import com.google.base.ProUtils

class FailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        val webView: WebView? = findViewById(R.id.web)

        ProUtils.initWebView(this, webView, false)

        // The null-safe call leaves the screen blank instead of crashing if the view is missing.
        webView?.loadUrl("https://docs.qq.com/doc/DU0pVbk9vekJrWlll")
    }
}
