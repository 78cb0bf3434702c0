/*
 * Holds the data for one menu row; iconResId is -1 when no icon is given.
 */
package custom.view.menu.model

import androidx.annotation.DrawableRes

data class MenuItem(val type: MenuItemType, @DrawableRes val iconResId: Int = -1, val title: String)
