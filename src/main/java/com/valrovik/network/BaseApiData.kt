package com.valrovik.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

/**
 *  API response wrapper with paging info
 */
@Keep
@JsonClass(generateAdapter = true)
data class BaseApiData<T>(
    @Json(name = "count") val count: Int? = 0,
    @Json(name = "data") val data: T? = null,
    @Json(name = "limit") val limit: Int? = 0,
    @Json(name = "page") val page: Any? = null
)
