/*
 * Holds one scheduled game as Gson reads it: each property is filled from the JSON key in its
 * SerializedName annotation, and each defaults to null, so a missing key leaves it null.
 */
package custom.view.top.model

import com.google.gson.annotations.SerializedName

/**
 * Team codes, game number and kind are read as numbers; dates, times and weather readings stay
 * strings, and the JSON key wether fills weather.
 */
data class GameSchedule(

    @SerializedName("gameCode")
    var gameCode: String? = null,

    @SerializedName("gameDate")
    var gameDate: String? = null,

    @SerializedName("gameTime")
    var gameTime: String? = null,

    @SerializedName("gameNum")
    var gameNum: Int? = null,

    @SerializedName("gameKind")
    var gameKind: Int? = null,

    @SerializedName("gameLeague")
    var gameLeague: String? = null,

    @SerializedName("gameStadiumCode")
    var gameStadiumCode: String? = null,

    @SerializedName("gameStadiumName")
    var gameStadiumName: String? = null,

    @SerializedName("homeTeamCode")
    var homeTeamCode: Int? = null,

    @SerializedName("homeTeamName")
    var homeTeamName: String? = null,

    @SerializedName("visitorTeamCode")
    var visitorTeamCode: Int? = null,

    @SerializedName("visitorTeamName")
    var visitorTeamName: String? = null,

    @SerializedName("wether")
    var weather: String? = null,

    @SerializedName("temperature")
    var temperature: String? = null,

    @SerializedName("wind")
    var wind: String? = null
)
