// Stand-in for drake Net's ForceCache (com.github.liangjingkanji:Net, not served): replies stored
// by method and URL, read by NetOkHttpInterceptor for requests tagged with a CacheMode. Kept in
// memory.
package com.drake.net.cache

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.util.concurrent.ConcurrentHashMap

class ForceCache {
    private class Entry(val code: Int, val message: String, val protocol: Protocol, val headers: Headers,
                        val type: MediaType?, val bytes: ByteArray)

    /**
     * Replies are held only in memory and lost with the process; Net's ForceCache keeps them on
     * disk.
     */
    private val entries = ConcurrentHashMap<String, Entry>()

    private fun key(request: Request) = "${request.method} ${request.url}"

    fun get(request: Request): Response? {
        val e = entries[key(request)] ?: return null
        return Response.Builder().request(request).code(e.code).message(e.message).protocol(e.protocol)
            .headers(e.headers).body(e.bytes.toResponseBody(e.type)).build()
    }

    /** Stores the reply and gives it back with its body still readable. */
    fun put(response: Response): Response {
        val body = response.body ?: return response
        val bytes = body.bytes()
        entries[key(response.request)] =
            Entry(response.code, response.message, response.protocol, response.headers, body.contentType(), bytes)
        return response.newBuilder().body(bytes.toResponseBody(body.contentType())).build()
    }
}
