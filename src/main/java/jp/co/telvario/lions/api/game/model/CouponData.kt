/*
 * Gson model holding the nullable exchange ID from a prize's coupon_data object.
 */
package jp.co.telvario.lions.api.game.model

import com.google.gson.annotations.SerializedName

data class CouponData(
    @SerializedName("exchange_id") val exchangeId: Int?
)
