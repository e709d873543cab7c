package com.briverix.yumitask.data.model

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Markeable {
    /**
     * Layout flags for list position, excluded from JSON.
     */
    @Json(ignore = true)
    var isTop = false

    @Json(ignore = true)
    var isBottom = false
}
