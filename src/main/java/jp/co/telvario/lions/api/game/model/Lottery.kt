/*
 * Gson model for one lottery entry parsed from JSON; every property is nullable, so callers must
 * handle absent keys.
 */
package jp.co.telvario.lions.api.game.model

import com.google.gson.annotations.SerializedName

data class Lottery(
    @SerializedName("lottery_id") val lotteryId: Int?,
    @SerializedName("lottery_title") val lotteryTitle: String?,
    @SerializedName("alias") val alias: String?,
    @SerializedName("image_path") val imagePath: String?,
    @SerializedName("image_aspect_ratio") val imageAspectRatio: Int?,
    @SerializedName("publish_start_datetime") val publishStartDateTime: String?,
    @SerializedName("publish_end_datetime") val publishEndDateTime: String?,
    @SerializedName("lottery_type") val lotteryType: Int?,
    @SerializedName("flg_repeat") val flagRepeat: Boolean?,
    @SerializedName("flg_lottery_completed") val flagLotteryCompleted: Boolean?,
    @SerializedName("flg_soldout") val flagSoldOut: Boolean?
)
