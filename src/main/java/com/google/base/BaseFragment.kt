/*
 * Subclasses supply the binding and choose whether their first load waits for resume. The
 * lazyLoaded flag tracks one view: onViewCreated clears it, so a view rebuilt after coming back
 * from the back stack loads again.
 */
package com.google.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's fragments: inflates the view binding, then calls initView and initData once
 * the view exists. onLazyLoad runs once per view: on the first resume, or right after initData
 * when needsLazyLoad() is false.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB
    private var lazyLoaded = false

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun initView() {}

    open fun initData() {}

    open fun needsLazyLoad(): Boolean = true

    open fun onLazyLoad() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is replaced each time a view is created and is not cleared when the view is
        // destroyed.
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lazyLoaded = false
        initView()
        initData()
        // When lazy loading is off, the load runs here, and the later onResume finds the flag
        // already set.
        if (!needsLazyLoad()) {
            lazyLoad()
        }
    }

    override fun onResume() {
        super.onResume()
        lazyLoad()
    }

    private fun lazyLoad() {
        if (!lazyLoaded) {
            // The flag is set before the hook runs, so a nested call made during onLazyLoad is
            // ignored.
            lazyLoaded = true
            onLazyLoad()
        }
    }
}
