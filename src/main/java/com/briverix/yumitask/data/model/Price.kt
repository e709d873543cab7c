/*
 * Price option whose ID, month and price all arrive as strings.
 */
package com.briverix.yumitask.data.model

import com.squareup.moshi.Json

data class Price(
    @Json(name = "ID") val id: String,
    @Json(name = "Month") val month: String,
    @Json(name = "Price") val price: String,
)
