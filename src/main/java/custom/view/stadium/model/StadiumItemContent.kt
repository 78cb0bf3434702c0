package custom.view.stadium.model

import androidx.annotation.DrawableRes

/**
 * One grid cell: the type sent on click, a drawable icon and a title.
 */
data class StadiumItemContent(
    val type: StadiumItemType,
    @DrawableRes val iconResId: Int,
    val title: String
)
