// Stand-in for drake Net's LogRecorder (com.github.liangjingkanji:Net, not served): writes the
// request log of app.network.HttpLogInterceptor to Logcat under NetConfig.tag, when
// NetConfig.logEnabled.
package com.drake.net.log

import android.util.Log
import com.drake.net.NetConfig
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

object LogRecorder {
    /** Formats the time into the numeric log id. */
    @JvmField val format = SimpleDateFormat("yyMMddHHmmssSSS", Locale.US)

    /** The last log id handed out. */
    @JvmField val previousTime = AtomicLong(0)

    /** One entry; [type] is the entry kind (1 url, 2 time, 3 method, 4 header, 5 body, ...). */
    fun fastLog(id: String, type: Int, message: String) {
        if (NetConfig.logEnabled) Log.d(NetConfig.tag, "$id [$type] $message")
    }

    /** An entry that may be long (a body), written in Logcat-sized chunks. */
    fun largeLog(id: String, type: Int, message: String?) {
        (message ?: return).chunked(3000).forEach { fastLog(id, type, it) }
    }

    fun recordResponse(id: String, responseMillis: Long, code: Int, headers: Map<String, List<String>>, body: String?) {
        fastLog(id, 7, responseMillis.toString())
        fastLog(id, 8, code.toString())
        headers.forEach { (name, values) -> fastLog(id, 4, "$name: ${values.joinToString()}") }
        largeLog(id, 5, body)
        fastLog(id, 11, "-->")
    }

    /** A timeline entry; [time] is the elapsed milliseconds it belongs to. */
    fun logWithHandler(id: String, type: Int, time: Int, message: String) {
        fastLog(id, type, "$message (+$time ms)")
    }
}
