/*
 * Wraps the schedule payload: JSON key "1" fills one, beside lastUpdated.
 */
package custom.view.top.model

import com.google.gson.annotations.SerializedName

data class GameScheduleResponse(
    @SerializedName("1")
    var one: GameSchedule? = null,
    @SerializedName("lastUpdated")
    var lastUpdated: String? = null,

    )
