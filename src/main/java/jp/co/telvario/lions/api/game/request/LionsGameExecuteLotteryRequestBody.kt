/*
 * Request body that runs one lottery, sending its id and extra data beside the shared base fields.
 */
package jp.co.telvario.lions.api.game.request

import com.google.gson.annotations.SerializedName
import jp.co.telvario.lions.api.game.model.ExtData

data class LionsGameExecuteLotteryRequestBody(
    @SerializedName("n_lottery_id") val lotteryId: Int,
    @SerializedName("ext_data") val extData: ExtData
) : LionsGameBaseRequestBody()
