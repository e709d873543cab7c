/*
 * A base class that adds top and bottom flags, which Moshi skips in both parsing and
 * serialization.
 */
package com.briverix.yumitask.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Markeable {
    @Json(ignore = true)
    var isTop = false

    @Json(ignore = true)
    var isBottom = false
}
