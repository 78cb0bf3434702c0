// Stands in for the maker's SDK: settings of the notification list (none here).
package com.seldedex.ma2.notification_ui.config

class NautilusNotificationUiConfig
