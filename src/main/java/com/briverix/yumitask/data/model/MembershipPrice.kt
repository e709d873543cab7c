/*
 * Membership price option parsed by a generated Moshi adapter. Every field defaults to zero, so a
 * missing JSON key reads as 0.
 */
package com.briverix.yumitask.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipPrice(
    @Json(name = "ID")
    var id: Int = 0,
    @Json(name = "Price")
    var price: Int = 0,
    @Json(name = "Month")
    var month: Int = 0,
    @Json(name = "sort")
    var sort: Int = 0,
    @Json(name = "status")
    var status: Int = 0,
)
