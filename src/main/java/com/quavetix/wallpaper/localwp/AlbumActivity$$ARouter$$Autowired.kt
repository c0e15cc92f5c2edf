/*
 * Copies three extras of AlbumActivity's launching intent into its fields when ARouter's injection
 * calls inject with the activity: albumType as an Int, selectFile as a Boolean and maxFileSize as
 * a Long.
 */
package com.quavetix.wallpaper.localwp

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the @Autowired fields of [AlbumActivity] from its intent extras.
 */
class `AlbumActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // Each field falls back to its own current value, so a missing extra keeps the initializer
        // (1, false, Long.MAX_VALUE).
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Only an AlbumActivity target is accepted. Any other type throws ClassCastException.
        val substitute = target as AlbumActivity
        substitute.albumType = substitute.intent.getIntExtra("albumType", substitute.albumType)
        substitute.selectFile = substitute.intent.getBooleanExtra("selectFile", substitute.selectFile)
        // An extra stored under maxFileSize as an Int is not widened; getLongExtra treats the
        // wrong type as absent and keeps the current value.
        substitute.maxFileSize = substitute.intent.getLongExtra("maxFileSize", substitute.maxFileSize)
    }
}
