// Stands in for the maker's SDK: asks for the notification permission, then reports the outcome.
package com.seldedex.ma2.apputil

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observes the activity's lifecycle; notificationPermitTask() runs once: requestLocation when
 * notifications are permitted (always below API 33), notificationPermitFailure when refused.
 */
class PermitNotificationRequest(
    private val context: ComponentActivity,
    private val requestLocation: () -> Unit,
    private val notificationPermitFailure: () -> Unit
) : DefaultLifecycleObserver {
    private var launcher: ActivityResultLauncher<String>? = null
    private var done = false

    override fun onCreate(owner: LifecycleOwner) {
        launcher = context.activityResultRegistry.register(
            "ma2_notification_permission", owner, ActivityResultContracts.RequestPermission()
        ) { granted -> if (granted) requestLocation() else notificationPermitFailure() }
    }

    fun notificationPermitTask() {
        if (done) return
        done = true
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        ) {
            requestLocation()
        } else {
            launcher?.launch(permission)
        }
    }
}
