// Stands in for the maker's SDK: the user's ids and server login status, kept in app-private
// storage.
package com.seldedex.ma2.identify

import com.seldedex.ma2.core.ApiRefusal
import com.seldedex.ma2.core.Ma2
import com.seldedex.ma2.core.NautilusResponseListener
import com.seldedex.ma2.core.answer
import java.util.UUID

object NautilusIdentify {
    /** The customer id; made on first use. Null before the SDK is prepared. */
    fun getCurrentCId(): String? = id("cid")

    fun getCId(): String? = getCurrentCId()

    /** The platform user; null before the SDK is prepared. */
    fun getCurrentUser(): NautilusUser? = id("pid")?.let { NautilusUser(it) }

    /** Stores the manage code and external id; a blank code is refused. */
    fun setManageCode(manageCode: String, externalId: String, listener: SetManageCodeAndExternalIdListener) =
        listener.answer(::IdentifyApiError) {
            if (manageCode.isBlank()) throw ApiRefusal("blank manage code")
            Ma2.prefs.edit().putString("manage_code", manageCode).putString("external_id", externalId).apply()
            true
        }

    fun setServerStatusToLogin(manageCode: String, listener: UpdateServerStatusListener) =
        listener.answer(::IdentifyApiError) {
            if (manageCode != Ma2.prefs.getString("manage_code", null)) throw ApiRefusal("unknown manage code")
            Ma2.prefs.edit().putBoolean("server_login", true).apply()
            true
        }

    fun setServerStatusToLogout(listener: UpdateServerStatusListener) =
        listener.answer(::IdentifyApiError) {
            Ma2.prefs.edit().putBoolean("server_login", false).apply()
            true
        }

    private fun id(key: String): String? {
        if (Ma2.context == null) return null
        return Ma2.prefs.getString(key, null) ?: UUID.randomUUID().toString().also {
            Ma2.prefs.edit().putString(key, it).apply()
        }
    }

    interface SetManageCodeAndExternalIdListener : NautilusResponseListener<Boolean, IdentifyApiError>
    interface UpdateServerStatusListener : NautilusResponseListener<Boolean, IdentifyApiError>
}

data class NautilusUser(val pId: String)

data class IdentifyApiError(val message: String)
