package com.wk.ai.model.bean

/** An output size of the AI generator: its label, the type sent back to the server, width over height. */
data class ResolutionBean(val desc: String = "", val type: String = "", var ratio: Float = 0f)
