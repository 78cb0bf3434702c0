/*
 * Holds one batting line decoded by Gson from a JSON object with short upper-case keys, each read
 * as a nullable String.
 */
package custom.view.top.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON stays null; AVG, SLG and OBP are
 * text too and must be parsed before math. SerializedName also maps keys like 2B that cannot be
 * Kotlin names.
 */
data class Batting(
    @SerializedName("PA")
    var pa: String? = null,
    @SerializedName("AB")
    var ab: String? = null,
    @SerializedName("R")
    var r: String? = null,
    @SerializedName("H")
    var h: String? = null,
    @SerializedName("2B")
    var twoB: String? = null,
    @SerializedName("3B")
    var threeB: String? = null,
    @SerializedName("HR")
    var hr: String? = null,
    @SerializedName("TB")
    var tb: String? = null,
    @SerializedName("RBI")
    var rbi: String? = null,
    @SerializedName("SB")
    var sb: String? = null,
    @SerializedName("CS")
    var cs: String? = null,
    @SerializedName("SH")
    var sh: String? = null,
    @SerializedName("SF")
    var sf: String? = null,
    @SerializedName("BB")
    var bb: String? = null,
    @SerializedName("IBB")
    var ibb: String? = null,
    @SerializedName("HP")
    var hp: String? = null,
    @SerializedName("SO")
    var so: String? = null,
    @SerializedName("GDP")
    var gdp: String? = null,
    @SerializedName("LOB")
    var lob: String? = null,
    @SerializedName("AVG")
    var avg: String? = null,
    @SerializedName("SLG")
    var slg: String? = null,
    @SerializedName("OBP")
    var obp: String? = null
)
