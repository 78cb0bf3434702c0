/*
 * Holds one entry from the store goods-list response, with every field a nullable String that
 * defaults to null, prices included.
 */
package custom.api

import com.squareup.moshi.Json

data class Item(
    @Json(name = "goods")
    val goods: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "src_s")
    val src_s: String? = null,

    @Json(name = "price")
    val price: String? = null,

    @Json(name = "format_price")
    val format_price: String? = null
)
