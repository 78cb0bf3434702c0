/*
 * Request body for fetching lotteries. The lottery id may be null, and the ignore-missed flag is
 * sent as an integer, not a boolean.
 */
package jp.co.telvario.lions.api.game.request

import com.google.gson.annotations.SerializedName
import jp.co.telvario.lions.api.game.model.ExtData

data class LionsGameGetLotteryListRequestBody(
    @SerializedName("n_lottery_id") val lotteryId: Int?,
    @SerializedName("n_flg_ignore_missed") val flagIgnoreMissed: Int,
    @SerializedName("ext_data") val extData: ExtData
) : LionsGameBaseRequestBody()
