package custom.view.top.model

import com.google.gson.annotations.SerializedName

//투수 결과값
data class ResultPitcher(
    @SerializedName("teamCode") var teamCode: Int? = null,
    @SerializedName("playerCode") var playerCode: String? = null,
    @SerializedName("playerName") var playerName: String? = null,
    @SerializedName("G") var g: String? = null,
    @SerializedName("CG") var cg: String? = null,
    @SerializedName("SHO") var sho: String? = null,
    @SerializedName("noWalks") var noWalks: String? = null,
    @SerializedName("W") var w: String? = null,
    @SerializedName("L") var l: String? = null,
    @SerializedName("D") var d: String? = null,
    @SerializedName("SV") var sv: String? = null,
    @SerializedName("HLD") var hld: String? = null,
    @SerializedName("HLDP") var hldp: String? = null,
    @SerializedName("WPCT") var wpct: String? = null,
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
    @SerializedName("BK") var bk: String? = null,
    @SerializedName("R") var r: String? = null,
    @SerializedName("ER") var er: String? = null,
    @SerializedName("ERA") var era: String? = null,
    @SerializedName("IF") var iF: String? = null,

)
