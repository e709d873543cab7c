// Stand-in for drake Net's BodyRequest (com.github.liangjingkanji:Net, not served): a request with
// a body (Post), given as form params or as a JSON object.
package com.drake.net.request

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class BodyRequest : BaseRequest() {
    override var method: Method = Method.POST
    private val form = FormBody.Builder()
    private var body: RequestBody? = null

    /** A null value is left out. */
    fun param(name: String, value: String?) {
        if (value != null) form.add(name, value)
    }

    fun json(vararg body: Pair<String, Any?>) {
        this.body = JSONObject(body.toMap()).toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    override fun buildRequest(): Request =
        okHttpRequest.url(httpUrl!!.build()).method(method.name, body ?: form.build()).build()
}
