/*
 * A plain mutable holder with defaults, so a new instance has id 0, an empty name, null icons and
 * isSelect false.
 */
package com.elteren.wp.bean

/**
 * A wallpaper category as the server sends it; beforeIcon/afterIcon are the label's icon URLs
 * unselected/selected. isSelect is kept by the label strip.
 */
class WallPaperCategoryBean {
    var id: Int = 0
    var name: String = ""
    var beforeIcon: String? = null
    var afterIcon: String? = null
    var isSelect: Boolean = false
}
