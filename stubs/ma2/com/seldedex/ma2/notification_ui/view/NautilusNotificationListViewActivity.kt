// Stands in for the maker's SDK: the notification list screen (a plain stand-in screen).
package com.seldedex.ma2.notification_ui.view

import com.seldedex.ma2.notification.NautilusNotification
import com.seldedex.ma2.view.StandInActivity

/** Lists the remote notifications, newest first. */
class NautilusNotificationListViewActivity : StandInActivity() {
    override val screenTitle = "お知らせ"

    override fun rows(): List<String> =
        NautilusNotification.messages().map { "${it.title}\n${it.message}\n${it.sendDate}" }
}
