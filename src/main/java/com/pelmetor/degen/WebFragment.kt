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
 * Lint's check for fragments without a no-argument constructor is suppressed; webUrl arrives only
 * through the constructor.
 */
@SuppressLint("ValidFragment")
class WebFragment(val webUrl: String) : Fragment() {

    private var rootView: View? = null



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_web, container, false)
        return rootView
    }

    /**
     * Runs after onCreateView, so rootView is set; requireContext() throws if the fragment is not
     * attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val video_web: WebView? = rootView?.findViewById(R.id.web)

        ProUtils.g(requireContext(), video_web, false)

        video_web?.loadUrl(webUrl)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
