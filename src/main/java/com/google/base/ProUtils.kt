/*
 * A single static helper, callable from Java as ProUtils.initWebView because of JvmStatic.
 */
package com.google.base

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView setup shared by the web tabs and the legal pages.
 */
object ProUtils {

    /**
     * Turns on JavaScript and DOM storage and keeps every navigation inside the given WebView. A
     * null view is skipped. debug turns on remote debugging of web contents.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun initWebView(context: Context, webView: WebView?, debug: Boolean) {
        webView ?: return
        // This setting applies to the whole process, so the debug flag of the last call holds for
        // every WebView in the app.
        WebView.setWebContentsDebuggingEnabled(debug)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
    }
}
