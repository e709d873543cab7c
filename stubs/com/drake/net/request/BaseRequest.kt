// Stand-in for drake Net's BaseRequest (com.github.liangjingkanji:Net, not served): one request
// being built (path against NetConfig.host, method, tags) and the client that sends it.
package com.drake.net.request

import com.drake.net.NetConfig
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

abstract class BaseRequest {
    protected var httpUrl: HttpUrl.Builder? = null
    var okHttpRequest: Request.Builder = Request.Builder()
    var okHttpClient: OkHttpClient = NetConfig.okHttpClient
    open var method: Method = Method.GET

    /** A full URL is taken as it is; anything else is appended to NetConfig.host. */
    fun setPath(path: String?) {
        val url = path.orEmpty()
        httpUrl = (if (url.startsWith("http://") || url.startsWith("https://")) url else NetConfig.host + url)
            .toHttpUrl().newBuilder()
    }

    fun tag(tag: Any?) {
        okHttpRequest.tag(tag)
    }

    open fun buildRequest(): Request = okHttpRequest.url(httpUrl!!.build()).method(method.name, null).build()
}
