/*
 * Gson model holding the nullable add_point amount from a prize's point_data object.
 */
package jp.co.telvario.lions.api.game.model

import com.google.gson.annotations.SerializedName

data class PointData(
    @SerializedName("add_point") val addPoint: Int?
)
