// Stand-in for drake Net's NetRequestBody (com.github.liangjingkanji:Net, not served): wraps the
// request body in NetOkHttpInterceptor. The listener queue is for upload progress; nothing in the
// app registers one.
package com.drake.net.body

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.util.concurrent.ConcurrentLinkedQueue

class NetRequestBody(
    private val body: RequestBody,
    @Suppress("unused") private val listeners: ConcurrentLinkedQueue<*>? = null
) : RequestBody() {
    override fun contentType(): MediaType? = body.contentType()
    override fun contentLength(): Long = body.contentLength()
    override fun writeTo(sink: BufferedSink) = body.writeTo(sink)
}
