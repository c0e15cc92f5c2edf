/*
 * Shows one web page inside a fragment. The address travels in the arguments bundle, onCreateView
 * inflates the layout, and onActivityCreated prepares the web view through ProUtils.initWebView
 * and then loads webUrl.
 */
package com.pelmetor.degen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.Fragment

import com.bashfu.degen.R
import com.google.base.ProUtils

/**
 * webUrl is kept in the arguments, so the fragment manager can recreate the page through the
 * no-argument constructor.
 */
@SuppressLint("ValidFragment")
class WebFragment() : Fragment() {

    constructor(webUrl: String) : this() {
        arguments = Bundle().apply { putString("webUrl", webUrl) }
    }

    /**
     * This throws if the fragment has no arguments or the webUrl entry is missing, for example
     * when it was built with the bare constructor.
     */
    val webUrl: String get() = requireArguments().getString("webUrl")!!

    private var rootView: View? = null



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_web, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This reads rootView, so it depends on onCreateView having already run.
        val webView: WebView? = rootView?.findViewById(R.id.web)

        ProUtils.initWebView(requireContext(), webView, false)

        webView?.loadUrl(webUrl)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
