/*
 * Holds defensive stats decoded by Gson from short JSON keys into nullable String fields.
 */
package custom.view.top.model

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave fields null, and the FA rate stays text.
 */
data class Defence(
    @SerializedName("TC")
    var tc: String? = null,
    @SerializedName("PO")
    var po: String? = null,
    @SerializedName("A")
    var a: String? = null,
    @SerializedName("E")
    var e: String? = null,
    @SerializedName("DP")
    var dp: String? = null,
    @SerializedName("TP")
    var tp: String? = null,
    @SerializedName("PB")
    var pb: String? = null,
    @SerializedName("FA")
    var fa: String? = null
)
