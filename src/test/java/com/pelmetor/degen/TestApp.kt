/*
 * Runs App's own startup first, then starts the stub server, then swaps the context. Routed
 * navigation in later tests then records its starts on the current test's application, which is
 * where the tests read nextStartedActivity.
 */
package com.pelmetor.degen

import testsupport.StubSupport

/**
 * The application Robolectric creates for every test (its "Test" + application-class naming rule):
 * the app's own App, pointed at the stub server. ARouter keeps its state in statics across tests
 * and init only runs once, so its context is moved to this test's application.
 */
class TestApp : App() {
    override fun onCreate() {
        super.onCreate()
        StubSupport.start()
        // Both fields are static, so set(null, this) needs no instance. If either class lacked the
        // field, startup would throw and every test would fail.
        for (holder in listOf("com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter")) {
            val field = Class.forName(holder).getDeclaredField("mContext")
            field.isAccessible = true
            field.set(null, this)
        }
    }
}
