/*
 * Keeps the member's state in one process-wide singleton. Most values persist through
 * SharedPreferencesUtil under fixed keys, two numbers are encrypted with LionsCipher before they
 * are stored, and a few flags live only in memory. Setting lionsNumber1 raises
 * isManagedCodeChanged only when the stored value actually changes. The in-memory flags are
 * read-and-clear, so each set is seen by one caller. lionsLoginInfo syncs its memberType with the
 * stored member type on every get and set.
 */
package jp.co.telvario.lions.data

import com.lv.imanara.core.base.util.LogUtil
import com.lv.imanara.core.base.util.SharedPreferencesUtil

import jp.co.telvario.lions.utility.LionsCipher

class LionsDataStore private constructor() {

    companion object {
        val instance = LionsDataStore()
        /**
         * Returns the same eagerly created object; the JVM name stops it clashing with the getter
         * Kotlin generates for the instance property.
         */
        @JvmName("requireInstance") fun getInstance(): LionsDataStore = instance
    }

    private var loginScreenComplete = false
    private var needTopRefresh = false

    /**
     * Raised by the lionsNumber1 setter; nothing in this class sets it back to false.
     */
    var isManagedCodeChanged = false

    private val lionsCipher = LionsCipher()
    private val prefKeyLionsLoginStatus = "lionsLoginStatus"
    private val prefKeyLionsNumber2 = "lionsNumber2"
    private val prefKeyLionsNumber3 = "lionsNumber3"
    private val prefKeyLionsMembertype = "lionsMemberType"
    private val prefNumberBarCode = "numberBarCode"
    private val prefFavoritePickupPlayerCode1 = "favoritePickupPlayerCode1"
    private val prefFavoritePickupPlayerCode2 = "favoritePickupPlayerCode2"
    private val prefFavoritePickupPlayerCode3 = "favoritePickupPlayerCode3"
    private val prefFavoritePickupPlayerCode4 = "favoritePickupPlayerCode4"
    private val prefFavoritePickupPlayerCode5 = "favoritePickupPlayerCode5"
    private val prefKeyLionsIsAlreadySubmitSurvey = "lionsIsFirstSubmitSurvey"
    private val prefKeyLionsMemberSettingImageId = "lionsMemberSettingImageId"

    /**
     * Reads 0 when no status has been stored.
     */
    var lionsLoginStatus: Int
        get() = SharedPreferencesUtil.getInt(prefKeyLionsLoginStatus, 0)
        set(value) {
            SharedPreferencesUtil.setInt(prefKeyLionsLoginStatus, value)
        }

    var lionsNumber1: String
        get() = SharedPreferencesUtil.getString("attribute_manage_code")
        set(value) {
            // Writes and flags only on a real change, so setting the same code twice leaves
            // isManagedCodeChanged untouched.
            if (SharedPreferencesUtil.getString("attribute_manage_code") != value) {
                SharedPreferencesUtil.setString("attribute_manage_code", value)
                isManagedCodeChanged = true
            }
        }

    var lionsNumber2: String
        get() {
            try {
                return lionsCipher.decrypt(SharedPreferencesUtil.getString(prefKeyLionsNumber2))
            } catch (e: Exception) {
                LogUtil.e("error decrypt fail")
            }
            // Any exception while reading or decrypting is logged, and the getter falls through to
            // an empty string instead of throwing.
            return ""
        }
        set(value) {
            try {
                // If encryption throws, nothing is written and the previously stored value stays.
                val encryptStr = lionsCipher.encrypt(value)
                SharedPreferencesUtil.setString(prefKeyLionsNumber2, encryptStr)
            } catch (e: Exception) {
                LogUtil.e("error encrypt fail")
            }
        }

    /**
     * Uses the same encrypt-on-set, decrypt-on-get scheme as lionsNumber2, under its own key.
     */
    var lionsNumber3: String
        get() {
            try {
                return lionsCipher.decrypt(SharedPreferencesUtil.getString(prefKeyLionsNumber3))
            } catch (e: Exception) {
                LogUtil.e("error decrypt fail")
            }
            return ""
        }
        set(value) {
            try {
                val encryptStr = lionsCipher.encrypt(value)
                SharedPreferencesUtil.setString(prefKeyLionsNumber3, encryptStr)
            } catch (e: Exception) {
                LogUtil.e("error encrypt fail")
            }
        }

    var lionsMemberType: String
        get() {
            // A read failure is logged and mapped to an empty string.
            return try {
                SharedPreferencesUtil.getString(prefKeyLionsMembertype)
            } catch (e: Exception) {
                LogUtil.e("error get memberType")
                ""
            }
        }
        set(value) {
            SharedPreferencesUtil.setString(prefKeyLionsMembertype, value)
        }

    /**
     * Held in memory only, so it starts false in each new process.
     */
    var isLoginScreenComplete: Boolean
        get() = loginScreenComplete
        set(value) {
            loginScreenComplete = value
        }

    /**
     * Returns the flag and clears it, so a second call returns false until isLoginScreenComplete
     * is set again.
     */
    fun getIsLoginScreenCompleteAndReset(): Boolean {
        val result = loginScreenComplete
        loginScreenComplete = false
        return result
    }

    private var loginInfo: LionsLoginInfo = LionsLoginInfo()
    var lionsLoginInfo: LionsLoginInfo
        get() {
            // The cached object's memberType is overwritten from storage on every read, so it
            // shows the persisted type even if a caller changed the object.
            loginInfo.memberType = this.lionsMemberType
            return loginInfo
        }
        set(value) {
            loginInfo = value
            // Only memberType is persisted; the other LionsLoginInfo fields stay in memory and are
            // gone when the process ends.
            this.lionsMemberType = value.memberType
        }

    /**
     * Read-and-clear: after setNeedTopRefresh(true), the first call returns true and the next
     * returns false.
     */
    fun isNeedTopRefresh(): Boolean {
        val result = needTopRefresh
        needTopRefresh = false
        return result
    }

    fun setNeedTopRefresh(value: Boolean) {
        needTopRefresh = value
    }

    var barCodeNumber: String
        get() = SharedPreferencesUtil.getString(prefNumberBarCode, "")
        set(value) = SharedPreferencesUtil.setString(prefNumberBarCode, value)

    /**
     * There are five separate slots, each under its own key, and each reads as an empty string
     * when unset.
     */
    var favoritePickupPlayerCode1: String
        get() = SharedPreferencesUtil.getString(prefFavoritePickupPlayerCode1, "")
        set(value) = SharedPreferencesUtil.setString(prefFavoritePickupPlayerCode1, value)

    var favoritePickupPlayerCode2: String
        get() = SharedPreferencesUtil.getString(prefFavoritePickupPlayerCode2, "")
        set(value) = SharedPreferencesUtil.setString(prefFavoritePickupPlayerCode2, value)

    var favoritePickupPlayerCode3: String
        get() = SharedPreferencesUtil.getString(prefFavoritePickupPlayerCode3, "")
        set(value) = SharedPreferencesUtil.setString(prefFavoritePickupPlayerCode3, value)

    var favoritePickupPlayerCode4: String
        get() = SharedPreferencesUtil.getString(prefFavoritePickupPlayerCode4, "")
        set(value) = SharedPreferencesUtil.setString(prefFavoritePickupPlayerCode4, value)

    var favoritePickupPlayerCode5: String
        get() = SharedPreferencesUtil.getString(prefFavoritePickupPlayerCode5, "")
        set(value) = SharedPreferencesUtil.setString(prefFavoritePickupPlayerCode5, value)

    var lionsIsAlreadySubmitSurvey: Boolean
        get() = SharedPreferencesUtil.getBoolean(prefKeyLionsIsAlreadySubmitSurvey, false)
        set(value) {
            SharedPreferencesUtil.setBoolean(prefKeyLionsIsAlreadySubmitSurvey, value)
        }

    /**
     * Reads -1 when nothing has been stored.
     */
    var lionsMemberSettingImageId: Int
        get() = SharedPreferencesUtil.getInt(prefKeyLionsMemberSettingImageId, -1)
        set(value) {
            SharedPreferencesUtil.setInt(prefKeyLionsMemberSettingImageId, value)
        }
}
