// Stands in for the maker's SDK: what a tap on the notification list does.
package com.seldedex.ma2.notification_ui

import com.seldedex.ma2.appnavigation.NautilusNavigation
import com.seldedex.ma2.notification_ui.view.RemoteMessageForView

object NautilusNotificationUi {
    /** By default a tap navigates to the message's transition parameter. */
    var notificationListItemOnClickListener: NotificationListItemOnClickListener? =
        NotificationListItemOnClickListener { message ->
            message.transitionParameter?.let { NautilusNavigation.navigate(it) } != null
        }

    /** Answers whether the tap was handled. */
    fun interface NotificationListItemOnClickListener {
        fun onClickNotification(message: RemoteMessageForView): Boolean
    }
}
