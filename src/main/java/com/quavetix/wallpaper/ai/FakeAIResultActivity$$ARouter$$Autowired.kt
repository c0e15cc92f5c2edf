/*
 * Copies ten launch extras onto a FakeAIResultActivity whenever inject is called, each under the
 * same key as its field. Numbers read with typed getters fall back to the field's value; strings
 * use the elvis operator, so a null string extra also keeps the field.
 */
package com.quavetix.wallpaper.ai

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FakeAIResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a FakeAIResultActivity throws ClassCastException here.
        val substitute = target as FakeAIResultActivity
        // An absent extra keeps the field's current value.
        val intent = substitute.intent
        // Float extras must be stored as floats; a double or int under the same key is not
        // converted, and the field keeps its value.
        substitute.strength = intent.getFloatExtra("strength", substitute.strength)
        substitute.imageRes = intent.getIntExtra("imageRes", substitute.imageRes)
        substitute.ratio = intent.getFloatExtra("ratio", substitute.ratio)
        substitute.originUrl = intent.getStringExtra("originUrl") ?: substitute.originUrl
        substitute.resultUrl = intent.getStringExtra("resultUrl") ?: substitute.resultUrl
        substitute.type = intent.getIntExtra("type", substitute.type)
        substitute.filePath = intent.getStringExtra("filePath") ?: substitute.filePath
        substitute.text = intent.getStringExtra("text") ?: substitute.text
        substitute.styleType = intent.getStringExtra("styleType") ?: substitute.styleType
        substitute.sizeType = intent.getStringExtra("sizeType") ?: substitute.sizeType
    }
}
