/*
 * Gson reads the GameInfo under JSON key "1" into one, null if absent.
 */
package custom.view.top.model

import com.google.gson.annotations.SerializedName

data class GameInfoResponse(
    @SerializedName("1")
    var one: GameInfo? = null
)
