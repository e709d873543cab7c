/*
 * Holds the login fields that Moshi maps from JSON, with empty-string defaults, and is
 * Serializable so it can be passed between components.
 */
package com.briverix.yumitask.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.io.Serializable

@Keep
data class LoginInfo(
    @Json(name = "token")
    val token: String = "",
    @Json(name = "openId")
    val openId: String = "",
    @Json(name = "unionId")
    val unionId: String = "",
    @Json(name = "phone")
    var phone: String = "",
    @Json(name = "str")
    var str: String = "",
    @Json(name = "pem")
    var pem: String = "",
) : Serializable
