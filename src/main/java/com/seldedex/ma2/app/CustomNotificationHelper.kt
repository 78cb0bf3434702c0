/*
 * Links a saved install ID to the notification SDK so that a device ID can be issued, but only
 * when an install ID exists and no device ID has been issued yet. registerInstallIdIfNeeded
 * returns whether registration was started, and the outcome goes to a listener that only logs it.
 */
package com.seldedex.ma2.app

import com.seldedex.ma2.notification.NautilusNotification
import com.seldedex.ma2.notification.NotificationApiError
import com.seldedex.ma2.tools.logging.Plank
import com.lv.imanara.core.base.util.SharedPreferencesUtil

object CustomNotificationHelper {

    private const val INSTALL_ID = "INSTALL_ID"

    /**
     * 新しい token へ移行するメソッド
     */
    fun registerInstallIdIfNeeded(): Boolean {
        val installId = SharedPreferencesUtil.getString(INSTALL_ID)
        // Passing this check also means installId is non-blank, so the !! below cannot throw.
        if (!needMigrateToken(installId)) {
            return false
        }

        // Nautilus SDK用の InstallIdを連携してDevice IDを取得する
        NautilusNotification.registerInstallId(installId!!, makeResponseListener())
        return true
    }

    private fun needMigrateToken(installId: String?): Boolean {
        if (installId.isNullOrBlank()) {
            // InstallId が取得できない場合は移行しない
            return false
        }
        val deviceId = NautilusNotification.getNotificationDeviceId()
        // A null or blank device ID means none has been issued yet; once one exists, this returns
        // false and later calls start nothing.
        return deviceId.isNullOrBlank()
    }

    /**
     * Its three callbacks separate a success, an error reported by the API and an exception, but
     * each only writes a debug log.
     */
    private fun makeResponseListener(): NautilusNotification.NotificationDeviceRegistrationResponseListener {
        return object :
            NautilusNotification.NotificationDeviceRegistrationResponseListener {

            override fun onSuccess(result: String) {
                Plank.d("registerInstallId success: device id = $result")
            }

            override fun onApiProcessFailure(error: NotificationApiError) {
                Plank.d("registerInstallId failure: error = $error")
            }

            override fun onFailure(exception: Exception) {
                Plank.d("registerInstallId failure: exception = $exception")
            }
        }
    }
}
