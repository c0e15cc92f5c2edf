/*
 * Application entry point that sets up both libraries in onCreate, before any activity, route or
 * utility call can use them.
 */
package com.pelmetor.degen

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils

open class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // utilcode finds the app through this (its manifest provider is not merged)
        Utils.init(this)
        ARouter.init(this)
    }
}
