package com.wk.ai.model.bean

/** The AI generator's choices, from the server. */
data class AiConfigBean(
    val resolutionList: List<ResolutionBean>? = null,
    val styleList: List<StyleBean>? = null
)
