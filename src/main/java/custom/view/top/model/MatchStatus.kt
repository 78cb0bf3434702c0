/*
 * Joins the game_schedule and game_info JSON objects into one status; either stays null when
 * absent.
 */
package custom.view.top.model

import com.google.gson.annotations.SerializedName

data class MatchStatus(
    @SerializedName("game_schedule")
    var gameScheduleResponse: GameScheduleResponse? = null,
    @SerializedName("game_info")
    var gameInfoResponse: GameInfoResponse? = null
)
