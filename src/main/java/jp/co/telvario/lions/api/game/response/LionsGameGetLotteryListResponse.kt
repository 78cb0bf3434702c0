/*
 * Reply listing lotteries; the list itself is null when the items key is absent.
 */
package jp.co.telvario.lions.api.game.response

import com.google.gson.annotations.SerializedName
import jp.co.telvario.lions.api.game.model.Lottery

data class LionsGameGetLotteryListResponse(
    @SerializedName("items") val items: List<Lottery>? = null
) : LionsGameBaseResponse()
