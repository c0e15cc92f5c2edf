package com.wk.ai.model.bean

/** A drawing style of the AI generator: its label, the type sent back to the server, its icon (0 = not picked yet). */
data class StyleBean(val desc: String = "", val type: String = "", var imageRes: Int = 0)
