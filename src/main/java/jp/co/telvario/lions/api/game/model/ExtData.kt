/*
 * Gson model mapping five a_-prefixed JSON keys to Kotlin string properties.
 */
package jp.co.telvario.lions.api.game.model

import com.google.gson.annotations.SerializedName

/**
 * The types are non-null, but Gson fills fields by reflection, so a missing key still leaves null.
 */
data class ExtData(
    @SerializedName("a_access_key") val accessKey: String,
    @SerializedName("a_point_cause1") val pointCause1: String,
    @SerializedName("a_point_source1") val pointSource1: String,
    @SerializedName("a_occur_date1") val occurDate1: String,
    @SerializedName("a_manage_code") val manageCode: String
)
