package com.wk.ai.model.bean

/** A generated image, base64-encoded; null or empty when the server made none. */
data class AiResultBean(val imageBase64: String? = null)
