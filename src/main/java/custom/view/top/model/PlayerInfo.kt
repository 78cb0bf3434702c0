/*
 * Holds one player's profile as read from JSON with Gson, where each @SerializedName gives the key
 * that fills a property. Note that key "noimage" feeds property noImage, and that only position
 * and noImage are typed as Int; every other value, height and weight included, stays text.
 */
package custom.view.top.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor, and keys
 * missing from the JSON leave their properties null.
 */
data class PlayerInfo (
    @SerializedName(value = "teamCode") var teamCode: String? = null,
    @SerializedName(value = "playerNumber") var playerNumber: String? = null,
    @SerializedName(value = "archiveYear") var archiveYear: String? = null,
    @SerializedName(value = "post") var post: String? = null,
    @SerializedName(value = "career") var career: String? = null,
    @SerializedName(value = "pitching") var pitching: String? = null,
    @SerializedName(value = "nameShort") var nameShort: String? = null,
    @SerializedName(value = "birthplace") var birthplace: String? = null,
    @SerializedName(value = "height") var height: String? = null,
    @SerializedName(value = "position") var position: Int? = null,
    @SerializedName(value = "title") var title: String? = null,
    @SerializedName(value = "image") var image: String? = null,
    @SerializedName(value = "noimage") var noImage: Int? = null,
    @SerializedName(value = "batting") var batting: String? = null,
    @SerializedName(value = "furigana") var furigana: String? = null,
    @SerializedName(value = "weight") var weight: String? = null,
    @SerializedName(value = "name") var name: String? = null,
    @SerializedName(value = "playerCode") var playerCode: String? = null,
    @SerializedName(value = "born") var born: String? = null,
    @SerializedName(value = "lastUpdated") var lastUpdated: String? = null,
)
