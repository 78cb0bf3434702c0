/*
 * Reply to a lottery run, giving the rank and prize data, both null when absent.
 */
package jp.co.telvario.lions.api.game.response

import com.google.gson.annotations.SerializedName
import jp.co.telvario.lions.api.game.model.PrizeData

data class LionsGameExecuteLotteryResponse(
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("prize_data") val prizeData: PrizeData? = null
) : LionsGameBaseResponse()
