/*
 * Shared fields of each game API response. All of them default to null, so callers must null-check
 * any key the reply leaves out.
 */
package jp.co.telvario.lions.api.game.response

import com.google.gson.annotations.SerializedName

abstract class LionsGameBaseResponse(
    @SerializedName("date") val date: String? = null,
    @SerializedName("error_msg") val errorMessage: String? = null,
    @SerializedName("error_code") val errorCode: String? = null,
    @SerializedName("pid") val pid: String? = null
)
