/*
 * Hosts LocalFragment as the whole content of an activity that has no layout of its own.
 */
package com.wk.wallpaper.realpage.setting

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.pelmetor.degen.LocalFragment

/**
 * The settings screen, opened by the action mm.action.MAIN_SETTING and by name. It shows the legal
 * links of LocalFragment.
 */
class LazySettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, LocalFragment())
                .commit()
        }
    }
}
