// Stands in for the maker's SDK: push registrations (kept in app-private storage) and the remote
// notifications of the data file.
package com.seldedex.ma2.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import android.location.Location
import com.seldedex.ma2.core.ApiRefusal
import com.seldedex.ma2.core.Ma2
import com.seldedex.ma2.core.NautilusResponseListener
import com.seldedex.ma2.core.RegistrationTarget
import com.seldedex.ma2.core.answer
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.core.datetime.parseDateTime
import com.seldedex.ma2.core.datetime.toInstant
import com.seldedex.ma2.notification.api.NautilusRemoteMessage
import com.seldedex.ma2.tools.logging.Plank
import java.util.UUID

object NautilusNotification {
    /** Registers this device and answers its new device id. */
    fun registerNotificationDevice(listener: NotificationDeviceRegistrationResponseListener) =
        listener.answer(::NotificationApiError) { newDeviceId() }

    /** Registers this device under an earlier install id and answers its new device id. */
    fun registerInstallId(installId: String, listener: NotificationDeviceRegistrationResponseListener) =
        listener.answer(::NotificationApiError) {
            Ma2.prefs.edit().putString("install_id", installId).apply()
            newDeviceId()
        }

    fun getNotificationDeviceId(): String? = Ma2.prefs.getString(DEVICE_ID, null)

    /** Names whom this device's pushes are for; refused before the device is registered. */
    fun registerPushTarget(target: RegistrationTarget, listener: RegisterPushTargetResponseListener) =
        listener.answer(::NotificationApiError) {
            if (getNotificationDeviceId() == null) throw ApiRefusal("device not registered")
            val name = target::class.java.simpleName
            Ma2.prefs.edit().putString("push_target_$name", target.value).apply()
        }

    /** The messages sent after the given time, newest first. */
    fun getRemoteNotifications(since: NautilusZonedDateTime, listener: RemoteMessageListListener) =
        listener.answer(::NotificationApiError) {
            messages().filter { parseDateTime(it.sendDate).isAfter(since.toInstant()) }
        }

    /** The messages for this user alone (personal true) or for everyone, newest first. */
    fun getRemoteNotifications(personal: Boolean, listener: RemoteMessageListListener) =
        listener.answer(::NotificationApiError) { messages().filter { it.personal == personal } }

    /** Records that a push was opened. */
    fun registerOpenPushMessage(pushId: Int, idType: Int, openType: PushOpenType, location: Location?) {
        Ma2.prefs.edit().putString("opened_push_$pushId", "$idType,$openType").apply()
        Plank.d("push opened: $pushId $idType $openType ${location?.latitude},${location?.longitude}")
    }

    internal fun messages() = Ma2.data().remoteMessages.sortedByDescending { parseDateTime(it.sendDate) }

    private fun newDeviceId(): String = UUID.randomUUID().toString().also {
        Ma2.prefs.edit().putString(DEVICE_ID, it).apply()
    }

    private const val DEVICE_ID = "notification_device_id"

    interface NotificationDeviceRegistrationResponseListener :
        NautilusResponseListener<String, NotificationApiError>

    interface RegisterPushTargetResponseListener : NautilusResponseListener<Unit, NotificationApiError>

    interface RemoteMessageListListener :
        NautilusResponseListener<List<NautilusRemoteMessage>, NotificationApiError>
}

/** Registers the device in the background (no work manager here). */
object NautilusMessagingWorkerManager {
    fun enqueueRegistrationWorker(context: Context) {
        if (NautilusNotification.getNotificationDeviceId() != null) return
        NautilusNotification.registerNotificationDevice(object :
            NautilusNotification.NotificationDeviceRegistrationResponseListener {
            override fun onSuccess(result: String) = Plank.d("device registered: $result")
            override fun onApiProcessFailure(error: NotificationApiError) = Plank.w("$error")
            override fun onFailure(exception: Exception) = Plank.w("$exception")
        })
    }
}

object NautilusNotificationHandler {
    private const val CHANNEL_ID = "ma2_default"

    fun createNotificationChannel(context: Context) {
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "お知らせ", NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
}

enum class PushOpenType {
    NOTIFICATION
}

data class NotificationApiError(val message: String)
