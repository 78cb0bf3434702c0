/*
 * Receives Firebase Cloud Messaging messages and re-sends any data payload inside the app as a
 * local broadcast with action INTENT_DATA_NAME. The four known data keys are copied into extras
 * under the same names, and the whole RemoteMessage is attached as well.
 */
package com.seldedex.ma2.app

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class LionsMessagingService : FirebaseMessagingService() {
    companion object {
        private const val TAG = "LIONS"
        const val INTENT_DATA_NAME = "LionsPushData"
        const val COMMAND_TRANS = "cmd_trans"
        const val MESSAGE = "message"
        const val PUSH_ID = "pushId"
        const val PUSH_ID_TYPE = "pushIdType"
        const val REMOTE_MESSAGE = "remote_message"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // A message with an empty data map produces no broadcast.
        if (remoteMessage.data.isNotEmpty()) {
            // A missing key yields null, which is still put as a null extra.
            val commandTrans = remoteMessage.data[COMMAND_TRANS]
            val message = remoteMessage.data[MESSAGE]
            val pushId = remoteMessage.data[PUSH_ID]
            val pushIdType = remoteMessage.data[PUSH_ID_TYPE]
            val intent = Intent(INTENT_DATA_NAME).apply {
                putExtra(COMMAND_TRANS, commandTrans)
                putExtra(MESSAGE, message)
                putExtra(PUSH_ID, pushId)
                putExtra(PUSH_ID_TYPE, pushIdType)
                putExtra(REMOTE_MESSAGE, remoteMessage)

            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    /**
     * Only the base implementation runs, so the new token is not stored or sent anywhere here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
