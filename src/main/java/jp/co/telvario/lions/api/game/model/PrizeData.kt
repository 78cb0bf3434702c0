/*
 * Gson model for one prize, nesting optional coupon and point payloads beside its ID and type.
 */
package jp.co.telvario.lions.api.game.model

import com.google.gson.annotations.SerializedName

data class PrizeData(
    @SerializedName("prize_id") val prizeId: Int?,
    @SerializedName("prize_type") val prizeType: Int?,
    @SerializedName("coupon_data") val couponData: CouponData?,
    @SerializedName("point_data") val pointData: PointData?,
)
