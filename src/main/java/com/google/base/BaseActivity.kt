/*
 * Subclasses supply only the binding factory and override the init hooks they need. Injection
 * comes first, so both hooks already see the extras copied into the activity's fields.
 */
package com.google.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Base of the app's screens: injects the route's extras, inflates the view binding and shows it,
 * then calls initView and initData.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    abstract fun inflateBinding(layoutInflater: LayoutInflater): VB

    open fun initView() {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // binding is lateinit, so reading it before this line throws
        // UninitializedPropertyAccessException.
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }
}
