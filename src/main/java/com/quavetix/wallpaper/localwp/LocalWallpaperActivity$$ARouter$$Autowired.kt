/*
 * Copies the record to show and the album type from LocalWallpaperActivity's launching intent into
 * its fields when ARouter's injection calls inject with the activity.
 */
package com.quavetix.wallpaper.localwp

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.google.base.data.WallPaperSourceBean

class `LocalWallpaperActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * An "entity" extra of any other Serializable type makes the cast below throw out of inject;
     * albumType is read as an Int only, so an extra of another type counts as absent.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if given any target other than this activity.
        val substitute = target as LocalWallpaperActivity
        // An absent "entity" extra yields null, and an absent "albumType" keeps the current
        // default of 1.
        substitute.wallpaperRecord =
                substitute.intent.getSerializableExtra("entity") as WallPaperSourceBean.RecordsBean?
        substitute.albumType = substitute.intent.getIntExtra("albumType", substitute.albumType)
    }
}
