// Stands in for the maker's SDK: a remote notification as the data file gives it.
package com.seldedex.ma2.notification.api

/** sendDate is a dateTimeString; transitionParameter a navigation path. */
data class NautilusRemoteMessage(
    val pushId: Int,
    val title: String?,
    val message: String?,
    val imageUrl: String?,
    val transitionParameter: String?,
    val sendDate: String,
    val personal: Boolean
)
