/*
 * Holds one game record read from JSON by Gson, with each property bound to the key named in its
 * @SerializedName annotation, so renaming a property does not change which key fills it. Every
 * property is nullable and defaults to null, so a key missing from the JSON leaves that property
 * null rather than failing.
 */
package custom.view.top.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, which Gson
 * can use so that the null defaults apply. Scores, hits, errors and win, loss and draw counts
 * arrive as strings and must be parsed before arithmetic, while only gameNum is typed Int?. As a
 * data class with var properties, its equals and hashCode cover all thirty fields and change when
 * any field is reassigned.
 */
data class GameInfo(
    @SerializedName("gameCode")
    var gameCode : String?=null,
    @SerializedName("gameDate")
    var gameDate : String?=null,
    @SerializedName("gameStartTime")
    var gameStartTime : String?=null,
    @SerializedName("gameTime")
    var gameTime : String?=null,
    @SerializedName("gameNum")
    var gameNum : Int?=null,
    @SerializedName("gameKind")
    var gameKind : String?=null,
    @SerializedName("gameLeague")
    var gameLeague : String?=null,
    @SerializedName("gameStadiumCode")
    var gameStadiumCode : String?=null,
    @SerializedName("gameStadiumName")
    var gameStadiumName : String?=null,
    @SerializedName("homeTeamCode")
    var homeTeamCode : String?=null,
    @SerializedName("homeTeamName")
    var homeTeamName : String?=null,
    @SerializedName("visitorTeamCode")
    var visitorTeamCode : String?=null,
    @SerializedName("visitorTeamName")
    var visitorTeamName : String?=null,
    @SerializedName("gameRound")
    var gameRound : String?=null,
    @SerializedName("gameWinNum")
    var gameWinNum : String?=null,
    @SerializedName("gameLostNum")
    var gameLostNum : String?=null,
    @SerializedName("gameDrawNum")
    var gameDrawNum : String?=null,
    @SerializedName("gameWinFlg")
    var gameWinFlg : String?=null,
    @SerializedName("gamePattern")
    var gamePattern : String?=null,
    @SerializedName("gameResult")
    var gameResult : String?=null,
    @SerializedName("gameCondition")
    var gameCondition : String?=null,
    @SerializedName("gameLastInning")
    var gameLastInning : String?=null,
    @SerializedName("gameLastPhase")
    var gameLastPhase : String?=null,
    @SerializedName("visitorTotalScore")
    var visitorTotalScore : String?=null,
    @SerializedName("homeTotalScore")
    var homeTotalScore : String?=null,
    @SerializedName("visitorTotalHit")
    var visitorTotalHit : String?=null,
    @SerializedName("homeTotalHit")
    var homeTotalHit : String?=null,
    @SerializedName("visitorTotalError")
    var visitorTotalError : String?=null,
    @SerializedName("homeTotalError")
    var homeTotalError : String?=null,
    @SerializedName("lastUpdated")
    var lastUpdated : String?=null
)
