/*
 * Interval-check reply: a nullable result flag and rank, plus the shared response fields.
 */
package jp.co.telvario.lions.api.game.response

import com.google.gson.annotations.SerializedName

data class LionsGameCheckIntervalResponse(
    @SerializedName("check_result") val checkResult: Boolean? = null,
    @SerializedName("rank") val rank: Int? = null
) : LionsGameBaseResponse()
