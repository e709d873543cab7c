/*
 * OkHttp interceptor that, when enabled, records each call in LogRecorder under one increasing id.
 * Before the call it records the method, URL, start time, headers and a bounded request body
 * preview. After the call it records the response time, code, headers and a bounded body preview.
 * A failed call is logged with code -1 and its exception rethrown. When disabled, it only forwards
 * the request.
 */
package app.network

import java.util.Date

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response

import com.drake.net.log.LogRecorder
import com.drake.net.body.peekBytes

/**
 * 拦截器
 *
 */
open class HttpLogInterceptor @JvmOverloads constructor(
    /**
     * 是否启用日志
     */
    @JvmField val enabled: Boolean,
    /**
     * 请求体或者表单在控制台的显示大小
     */
    @JvmField val requestByteCount: Long = 1024 * 1024L,

    /**
     * 返回体在控制台的显示大小
     */
    @JvmField val responseByteCount: Long = 1024 * 1024 * 4L) : Interceptor {

    final override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        return if (enabled) {
            // 生成递增的日志 id（36 进制）
            val logId = synchronized(LogRecorder::class.java) {
                // The id is the current time formatted by LogRecorder.format. If that is not above
                // the last id handed out, it becomes lastId + 1, so ids keep increasing even
                // within one time slot. Locking on LogRecorder's class makes the read, compare and set
                // a single step across threads.
                var id = LogRecorder.format.format(Date()).toLong()
                val lastId = LogRecorder.previousTime.get()
                if (id <= lastId) id = lastId + 1
                LogRecorder.previousTime.set(id)
                // Base 36 keeps ids short: for example, 35 becomes "z" and 36 becomes "10".
                id.toString(36)
            }
            LogRecorder.fastLog(logId, 3, request.method)
            LogRecorder.fastLog(logId, 1, request.url.toString())
            LogRecorder.fastLog(logId, 2, System.currentTimeMillis().toString())
            request.headers.toMultimap().forEach {
                // toMultimap gives a list per header name, and the list's toString is bracketed,
                // so cutting the first and last character turns "[gzip]" into "gzip". An empty
                // list, "[]", is too short to cut and stays as is.
                val value = it.value.toString()
                val unbracketed = if (value.length > 2) {
                    value.substring(1, value.length - 1)
                } else value
                LogRecorder.fastLog(logId, 4, "${it.key}: $unbracketed")
            }
            val body = request.body?.let {
                val contentType = it.contentType()
                when (it) {
                    is MultipartBody -> {
                        // Only each part's Content-Disposition header is logged, joined by "&",
                        // and part bodies are never read. A part without that header adds an empty
                        // string.
                        it.parts.joinToString("&") { part ->
                            part.headers?.get("Content-Disposition").orEmpty()
                        }
                    }
                    is FormBody -> it.peekBytes(requestByteCount).utf8()
                    else -> {
                        // Bodies of any other subtype are replaced by a note naming the content
                        // type, and readable ones are cut at requestByteCount bytes.
                        if (listOf("plain", "json", "xml", "html").contains(contentType?.subtype)) it.peekBytes(
                                                                                                                               requestByteCount).utf8()
                        else "$contentType does not support output logs"
                    }
                }
            }
            // body is null for requests that carry no body.
            LogRecorder.largeLog(logId, 5, body)
            try {
                chain.proceed(request).apply {
                    LogRecorder.recordResponse(logId,
                                        System.currentTimeMillis(),
                                        code,
                                        headers.toMultimap(),
                                        readBodyPreview(this))
                }
            } catch (e: Exception) {
                val exceptionMsg = "Review LogCat for details, occurred exception: ${e::class.java.simpleName}"
                logTimeLine(logId, -1, exceptionMsg)
                // Rethrown after logging so the caller still sees the original failure.
                throw e
            }
        } else {
            chain.proceed(request)
        }
    }

    /**
     * Writes four timeline entries under the given id, and is only called from the failure path,
     * with code -1.
     */
    private fun logTimeLine(logId: String, code: Int, message: String) {
        val time = System.currentTimeMillis()
        LogRecorder.logWithHandler(logId, 8, 0, code.toString())
        LogRecorder.logWithHandler(logId, 12, 0, message)
        LogRecorder.logWithHandler(logId, 7, 0, (System.currentTimeMillis() - time).toString())
        LogRecorder.logWithHandler(logId, 11, 0, "-->")
    }

    /**
     * 读取返回体的前 responseByteCount 个字节用于日志
     */
    fun readBodyPreview(response: Response): String? {
        val responseBody = response.body ?: return null
        return responseBody.contentType().let {
            if (listOf("plain", "json", "xml", "html").contains(it?.subtype)) {
                // peek reads ahead without consuming, so the caller can still read the full body
                // after logging.
                val source = responseBody.source().peek()
                source.request(responseByteCount)
                val buffer = source.buffer
                // Size is capped by what request managed to buffer, which is less than
                // responseByteCount for short bodies.
                val size = if (responseByteCount < 0L) buffer.size else minOf(responseByteCount,
                                                                              buffer.size)
                source.readByteString(size).utf8()
            } else "$it does not support output logs"
        }
    }
}
