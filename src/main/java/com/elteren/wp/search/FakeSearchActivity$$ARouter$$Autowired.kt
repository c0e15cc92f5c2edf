/*
 * Copies the launch intent's "keyword" extra into FakeSearchActivity.searchKeyword when the
 * activity calls ARouter's inject, and also fetches the serialization service.
 */
package com.elteren.wp.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `FakeSearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for any target that is not a FakeSearchActivity.
        val activity = target as FakeSearchActivity
        // With null extras or no such key, the field keeps its current value, which starts as an
        // empty string.
        activity.searchKeyword = activity.intent.extras?.getString("keyword", activity.searchKeyword) ?: activity.searchKeyword
    }
}
