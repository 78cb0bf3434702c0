/*
 * Holds one team's ranking entry decoded from JSON with Gson, each property bound to its JSON key
 * through @SerializedName, including the single-letter keys G, W, L and D and the key WP, which
 * map to lowercase properties. Batting, Pitching and Defence values arrive as nested objects.
 */
package custom.view.top.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null. Values under G through diff and updated are held as strings, so callers must
 * parse them before doing arithmetic.
 */
data class RankingTeam(
        @SerializedName("year")
        var year: Int? = null,
        @SerializedName("league")
        var league: String? = null,
        @SerializedName("kind")
        var kind: Int? = null,
        @SerializedName("order")
        var order: Int? = null,
        @SerializedName("standings")
        var standings: Int? = null,
        @SerializedName("teamCode")
        var teamCode: String? = null,
        @SerializedName("teamName")
        var teamName: String? = null,
        @SerializedName("G")
        var g: String? = null,
        @SerializedName("W")
        var w: String? = null,
        @SerializedName("L")
        var l: String? = null,
        @SerializedName("D")
        var d: String? = null,
        @SerializedName("WP")
        var wp: String? = null,
        @SerializedName("diff")
        var diff: String? = null,
        @SerializedName("updated")
        var updated: String? = null,
        @SerializedName("batting")
        var batting: Batting? = null,
        @SerializedName("pitching")
        var pitching: Pitching? = null,
        @SerializedName("defence")
        var defence: Defence? = null
)
