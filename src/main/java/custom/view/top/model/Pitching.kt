/*
 * Holds one set of pitching statistics read from JSON by Gson, with each property bound to the
 * JSON key named in its SerializedName annotation. Every property is nullable and defaults to
 * null, so a key absent from the input leaves its property null.
 */
package custom.view.top.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, a no-argument constructor exists. ER is the only numeric
 * property, so a non-numeric ER value makes parsing fail, while the others keep whatever text
 * arrives.
 */
data class Pitching(
    @SerializedName("CG") var cg: String? = null,
    @SerializedName("SHO") var sho: String? = null,
    @SerializedName("noWalks") var noWalks: String? = null,
    @SerializedName("SV") var sv: String? = null,
    @SerializedName("HLD") var hld: String? = null,
    @SerializedName("HLDP") var hldp: String? = null,
    @SerializedName("BF") var bf: String? = null,
    @SerializedName("AB") var ab: String? = null,
    @SerializedName("IP") var ip: String? = null,
    @SerializedName("IP3") var ip3: String? = null,
    @SerializedName("H") var h: String? = null,
    @SerializedName("HR") var hr: String? = null,
    @SerializedName("SH") var sh: String? = null,
    @SerializedName("SF") var sf: String? = null,
    @SerializedName("BB") var bb: String? = null,
    @SerializedName("IBB") var ibb: String? = null,
    @SerializedName("HP") var hp: String? = null,
    @SerializedName("SO") var so: String? = null,
    @SerializedName("WP") var wp: String? = null,
    @SerializedName("R") var r: String? = null,
    @SerializedName("ER") var er: Int? = null,
    @SerializedName("ERA") var era: String? = null
) {
}
