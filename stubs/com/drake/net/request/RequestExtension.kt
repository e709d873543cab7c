// Stand-in for drake Net's request extensions (com.github.liangjingkanji:Net, not served): the
// expected result type tagged on a request, and the converter that a request's reply goes through.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import okhttp3.Request
import kotlin.reflect.KType

fun Request.Builder.setKType(type: KType): Request.Builder = tag(KType::class.java, type)

/**
 * Always the global converter in this stub; Net first takes a converter tagged on the request.
 */
fun Request.converter(): NetConverter = NetConfig.converter
