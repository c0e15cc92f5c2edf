/*
 * Each request method enqueues a call through HttpClient, and its success callback sets one of
 * three LiveData fields that the screen reads through the getters. Both generation paths build a
 * JSON body and share create, so they publish into the same result and a later answer replaces an
 * earlier one.
 */
package com.wk.ai.model

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.infra.net.client.ApiRequest
import app.infra.net.client.ApiRequests
import app.infra.net.client.HttpClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wk.ai.model.bean.AiConfigBean
import com.wk.ai.model.bean.AiResultBean
import java.io.File

/**
 * The AI generator's data: prompt keywords and the size/style choices from the server, and the
 * image it makes. A keyword or config request that fails leaves its data unset; a generation that
 * fails gives a result with no image.
 */
class AIViewModel : ViewModel() {

    private val gson = Gson()
    private val keywords = MutableLiveData<List<String>>()
    private val imageAiResolution = MutableLiveData<AiConfigBean>()
    private val result = MutableLiveData<AiResultBean?>()

    fun getKeywords(): LiveData<List<String>> = keywords

    fun getImageAiResolution(): LiveData<AiConfigBean> = imageAiResolution

    fun resultData(): LiveData<AiResultBean?> = result

    fun requestKeywords() {
        // setValue only works on the main thread, so this relies on HttpClient calling back there;
        // a null list leaves the previous keywords in place and a failure does nothing.
        HttpClient.enqueueData<List<String>>(ApiRequests.get("/ai/keywords"),
            object : TypeToken<List<String>>() {}.type,
            { it?.let { list -> keywords.value = list } }, { _, _ -> })
    }

    fun requestConfig() {
        HttpClient.enqueueData<AiConfigBean>(ApiRequests.get("/ai/config"), AiConfigBean::class.java,
            { it?.let { config -> imageAiResolution.value = config } }, { _, _ -> })
    }

    fun createFromText(text: String, styleType: String, sizeType: String) {
        // mapOf keeps insertion order, so the body reads
        // {"text":...,"styleType":...,"sizeType":...}.
        create(ApiRequests.post("/ai/text2img", gson.toJson(
            mapOf("text" to text, "styleType" to styleType, "sizeType" to sizeType))))
    }

    /** Like createFromText, starting from the image at [filePath], kept to the degree [strength]. */
    fun createFromImage(text: String, styleType: String, sizeType: String, strength: Float, filePath: String) {
        // A missing path or a folder gives null, and Gson's default settings leave a null map
        // value out, so the body then has no imageBase64 key. NO_WRAP keeps the encoding on one
        // line, e.g. 3 bytes become 4 characters.
        val image = File(filePath).takeIf { it.isFile }?.readBytes()
        create(ApiRequests.post("/ai/img2img", gson.toJson(mapOf(
            "text" to text, "styleType" to styleType, "sizeType" to sizeType, "strength" to strength,
            "imageBase64" to image?.let { Base64.encodeToString(it, Base64.NO_WRAP) }))))
    }

    private fun create(request: ApiRequest) {
        // A null body and a failed call both publish an empty AiResultBean, so observers always
        // hear back and can tell a failure by its null image.
        HttpClient.enqueueData<AiResultBean>(request, AiResultBean::class.java,
            { result.value = it ?: AiResultBean() }, { _, _ -> result.value = AiResultBean() })
    }
}
