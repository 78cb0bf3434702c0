// Stands in for the maker's SDK: a remote notification as the notification list shows it.
package com.seldedex.ma2.notification_ui.view

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

data class RemoteMessageForView(
    val pushId: Int,
    val title: String?,
    val message: String?,
    val imageUrl: String?,
    val transitionParameter: String?,
    val sendDate: NautilusZonedDateTime
)
