// Stand-in for drake Net's NetResponseBody (com.github.liangjingkanji:Net, not served): wraps the
// response body in NetOkHttpInterceptor and calls [complete] once, when the body is read to its end
// or closed. The listener queue is for download progress; nothing in the app registers one.
package com.drake.net.body

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The stub never reports download progress to the listeners, unlike Net.
 */
class NetResponseBody(
    private val body: ResponseBody,
    @Suppress("unused") private val listeners: ConcurrentLinkedQueue<*>? = null,
    private val complete: (() -> Unit)? = null
) : ResponseBody() {
    private val done = AtomicBoolean(false)

    private val source: BufferedSource by lazy {
        object : ForwardingSource(body.source()) {
            override fun read(sink: Buffer, byteCount: Long): Long =
                super.read(sink, byteCount).also { if (it == -1L) finish() }

            override fun close() {
                super.close()
                finish()
            }
        }.buffer()
    }

    private fun finish() {
        if (done.compareAndSet(false, true)) complete?.invoke()
    }

    override fun contentType(): MediaType? = body.contentType()
    override fun contentLength(): Long = body.contentLength()
    override fun source(): BufferedSource = source
}
