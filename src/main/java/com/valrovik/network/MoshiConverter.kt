/*
 * Turns OkHttp responses into typed Kotlin objects for the Net library, using one shared Moshi
 * instance with Kotlin reflection and the date adapter below. onConvert lets NetConverter try
 * first. Only when that throws ConvertException does it look at the HTTP status. For 2xx, the
 * body's business code decides between parsing and throwing ResponseException. 4xx and 5xx raise
 * request or server exceptions. parseBody unwraps a top-level "data" field when one exists, then
 * has Moshi build the requested type.
 */
package com.valrovik.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import com.drake.net.convert.JSONConvert
import com.drake.net.convert.NetConverter

import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException

import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

class MoshiConverter : JSONConvert() {

    companion object {
        private val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(DateAdapter())
            .build()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <R> onConvert(succeed: Type, response: Response): R? {
        return try {
            NetConverter.onConvert<R>(succeed, response)
        } catch (e: ConvertException) {
            // string() consumes the body, so it is read once here and both branches share it; a
            // missing body yields null.
            when (response.code) {
                in 200..299 -> response.body?.string()?.let { body ->
                    try {
                        val json = JSONObject(body)
                        val code = json.getString(this.code)
                        // Either the inherited success value or the literal "200" counts as
                        // success.
                        if (code == success || code == "200") {
                            body.parseBody<R>(succeed)
                        } else {
                            // Falls back to a fixed default text when no message field exists, and
                            // tags the exception with the code.
                            val message = json.optString(this.message, "无错误信息")
                            throw ResponseException(response, message, tag = code)
                        }
                    } catch (e: JSONException) {
                        // A body that is not a JSON object, or has no code field, skips the
                        // business check and is parsed whole.
                        body.parseBody<R>(succeed)
                    }
                }

                in 400..499 -> throw RequestParamsException(response, response.code.toString())
                in 500..Int.MAX_VALUE -> throw ServerResponseException(
                    response,
                    response.code.toString()
                )

                else -> throw ConvertException(response)
            }
        }
    }

    /**
     * 解析Json
     */
    @Suppress("UNCHECKED_CAST")
    override fun <R> String.parseBody(succeed: Type): R {
        var data = this
        try {
            // getString returns a nested object as its JSON text. Any failure (not an object, no
            // "data" key) keeps the whole body as the payload.
            data = JSONObject(this).getString("data")
        } catch (_: Exception) {
        }
        return moshi.adapter<Any>(succeed).fromJson(data) as R
    }

    /**
     * Moshi DateAdapter
     */
    class DateAdapter {
        /**
         * SimpleDateFormat is not thread-safe and this instance is shared by every parse through
         * the moshi adapter, so each use holds its lock.
         */
        private val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            Locale.getDefault(Locale.Category.FORMAT)
        ).apply {
            timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        }

        @FromJson
        fun fromJson(dateString: String): Date? {
            return try {
                synchronized(dateFormat) { dateFormat.parse(dateString) }
            } catch (_: Exception) {
                // An unparseable date becomes null rather than failing the whole body.
                null
            }
        }

        @ToJson
        fun toJson(date: Date?): String? {
            return date?.let { synchronized(dateFormat) { dateFormat.format(it) } }
        }
    }
}
