/*
 * Signs a member in against the remote membership interface, keeps the session in the shared
 * LionsDataStore, and answers display lookups from two asset JSON tables. A login first calls
 * authenticate, which checks the reply in checkAuthenticateResult. On success it calls
 * inquirePoint, which checks its reply in checkPointResult. The results are then written to the
 * data store and upserted into the local member table, and a link to the previously signed-in
 * account is recorded if one is being added. The stage and card maps are filled once in init and
 * are only read after that, by the getters.
 */
package jp.co.telvario.lions.model

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.webkit.CookieManager
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.seldedex.ma2.R
import com.seldedex.ma2.app.ManageCodeHelper
import com.lv.imanara.core.base.util.LogUtil
import java.io.IOException
import jp.co.telvario.lions.LIONS_MIX_IF_SUCCESS
import jp.co.telvario.lions.STATE_LOGIN
import jp.co.telvario.lions.STATE_LOGOUT
import jp.co.telvario.lions.Status
import jp.co.telvario.lions.api.LionsAuthResultSet
import jp.co.telvario.lions.api.LionsAuthSequence
import jp.co.telvario.lions.api.LionsPointResultSet
import jp.co.telvario.lions.api.LionsPointSequence
import jp.co.telvario.lions.api.ma1.db.MembershipChangeDao
import jp.co.telvario.lions.api.ma1.db.MembershipChangeRelationDao
import jp.co.telvario.lions.data.LionsDataStore
import jp.co.telvario.lions.data.LionsLoginInfo
import jp.co.telvario.lions.data.LionsMembershipChangeRelation
import jp.co.telvario.lions.utility.LionsCipher
import jp.co.telvario.lions.utility.LionsUtil

class LionsUserRepository(
    private val context: Context
) : LionsMixBaseRepository(context) {

    companion object {
        private const val TAG = "LionsUserRepository"
    }

    /**
     * One cipher instance is kept for the repository and is used only to encrypt the second
     * membership number before it is stored in LionsLoginInfo.
     */
    private val lionsCipher = LionsCipher()
    /**
     * Per-sequence error codes that checkAuthenticateResult maps to specific statuses; any other
     * code becomes OTHER_ERROR.
     */
    private val errorCode0004E = "0004E"
    private val errorCode0277E = "0277E"
    private val errorCode0368E = "0368E"

    /**
     * Both DAOs are created on first use, so building the repository opens no database access
     * until a login, lookup or delete needs it.
     */
    val membershipChangeDao: MembershipChangeDao by lazy {
        MembershipChangeDao(context)
    }

    val membershipChangeRelationDao: MembershipChangeRelationDao by lazy {
        MembershipChangeRelationDao(context)
    }

    /**
     * LinkedHashMap keeps the JSON file order; if a stageId or memberType repeats, the later entry
     * overwrites the value and keeps the first position.
     */
    private val stageListMap: MutableMap<String, StageIdInfo> =
        LinkedHashMap()                                                 // 連携済みステージ情報リスト
    private val cardListMap: MutableMap<String, Int> =
        LinkedHashMap()                                                 // 会員種別カード情報リスト

    /**
     * Each entry's image name is resolved to a drawable id through getIdentifier, which yields 0
     * when no drawable has that name. Every later lookup therefore treats 0 as "no image".
     */
    init {
        LogUtil.d(TAG, "init Repository")
        // 連携済みステージ情報リストを取得
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .create()
        val stageRootObject = gson.fromJson(
            loadJsonFromAssets(context, "lions_stage_id_list.json"),
            JsonObject::class.java
        )
        val stageListJsonArray = stageRootObject.getAsJsonArray("stageList")

        stageListJsonArray.forEach { jsonElement ->

            val jsonObject = jsonElement.asJsonObject
            val stageId = jsonObject.get("stageId").asString
            val stageName = jsonObject.get("stageName").asString
            val stageNameImageName = jsonObject.get("stageNameImage").asString
            val stageNameImage = context.resources.getIdentifier(
                stageNameImageName, "drawable", context.packageName
            )
            val pointRate = jsonObject.get("pointRate").asString
            val pointRateColor = jsonObject.get("pointRateColor").asString
            val stageInfo = StageIdInfo(stageName, stageNameImage, pointRate, pointRateColor)
            stageListMap[stageId] = stageInfo

        }

        // 会員種別カード情報リストを取得
        val cardRootObject = gson.fromJson(
            loadJsonFromAssets(context, "lions_member_card_list.json"),
            JsonObject::class.java
        )
        val cardListJsonArray = cardRootObject.getAsJsonArray("memberCardList")
        cardListJsonArray.forEach { jsonElement ->
            val jsonObject = jsonElement.asJsonObject
            val memberType = jsonObject.get("memberType").asString
            val cardImageName = jsonObject.get("cardImage").asString
            val cardImageId = context.resources.getIdentifier(
                cardImageName,
                "drawable",
                context.packageName
            )
            cardListMap[memberType] = cardImageId
        }

    }

    /**
     * Both properties read the data store on every access, so they reflect writes made by login
     * and logout immediately.
     */
    val loginStatus: Int
        get() = LionsDataStore.instance.lionsLoginStatus

    val lionsLoginInfo: LionsLoginInfo
        get() = LionsDataStore.instance.lionsLoginInfo

    /**
     * ライオンズログイン　自分が選択しているID
     */
    suspend fun login(): Status {
        // Re-logs in with the numbers saved by the last successful login; after logout these are
        // empty strings, so this takes the empty-input branch.
        return login(
            membershipNumber1 = LionsDataStore.instance.lionsNumber1,
            membershipNumber2 = LionsDataStore.instance.lionsNumber2
        )
    }

    /**
     * ライオンズログイン　IDを指定するID
     */
    suspend fun login(
        membershipNumber1: String,
        membershipNumber2: String,
        isAddAccount: Boolean = false,
        shouldLogoutOnError: Boolean = true
    ): Status {

        LogUtil.d(TAG, "Login")

        LionsDataStore.instance.isNeedTopRefresh()

        val loginData = LionsLoginInfo()


        // Empty input never reaches the server. The session is cleared, and lionsLoginInfo is
        // reset even when logout returns early because the user is already logged out.
        if (membershipNumber1.isEmpty() || membershipNumber2.isEmpty()) {
            LogUtil.e("loginError because memberNo1 or password1 is Empty")
            logout()
            LionsDataStore.instance.lionsLoginInfo = loginData
            return Status.LOGIN_ERROR
        }

        // サーバー時間を取得する
        serverTimeClient.fetch()

        // Only LOGIN_ERROR can end the session here, and only when shouldLogoutOnError is true.
        // NETWORK_ERROR, ACCOUNT_LOCK and the other failures return with the current session left
        // in place.
        val loginPair = authenticate(membershipNumber1, membershipNumber2)
        val status = loginPair.first
        if (status != Status.SUCCESS) {
            if (status == Status.LOGIN_ERROR && shouldLogoutOnError) {
                logout()
            }
            return status
        }

        // Captured before lionsLoginInfo is overwritten below, so it still holds the account that
        // was signed in before this call; insertMemberRelation uses it as the parent side of the
        // link.
        val currentLoginData = LionsDataStore.instance.lionsLoginInfo
        val sequence = loginPair.second
        // The stored first number comes from the server's memberNo rather than the caller's
        // argument. The second number is kept as entered in the data store but encrypted in
        // loginData.
        LionsDataStore.instance.lionsNumber1 = sequence.memberNo
        LionsDataStore.instance.lionsNumber2 = membershipNumber2
        LionsDataStore.instance.lionsNumber3 = sequence.dispNo
        LionsDataStore.instance.lionsLoginStatus = STATE_LOGIN

        loginData.stageId = sequence.stageId
        loginData.dispNo = sequence.dispNo
        loginData.memberType = sequence.memberType
        loginData.lionsNumber1 = sequence.memberNo
        loginData.lionsNumber2 = lionsCipher.encrypt(membershipNumber2)

        // A failed point inquiry does not fail the login. The saved info gets empty savingPoint
        // and name, and the method still returns the authentication status, SUCCESS.
        val pointPair = inquirePoint(sequence.memberNo)

        if (pointPair.first == Status.SUCCESS) {
            val pointSequence = pointPair.second
            loginData.savingPoint = pointSequence.savingPoint
            loginData.name = pointSequence.name
            LionsDataStore.instance.lionsLoginInfo = loginData
        } else {
            loginData.savingPoint = ""
            loginData.name = ""
            LionsDataStore.instance.lionsLoginInfo = loginData
        }

        // ユーザー情報を保存
        insertOrUpdateMember(loginData)
        // 紐づくアカウントにを追加する
        if (isAddAccount) {
            insertMemberRelation(currentLoginData, loginData)
        }

        return status
    }


    /**
     * Upserts keyed by lionsNumber1: an existing row for that number is updated, otherwise a new
     * row is inserted.
     */
    private fun insertOrUpdateMember(loginInfo: LionsLoginInfo) {

        val isMemberExists = membershipChangeDao.isMemberExists(loginInfo.lionsNumber1)
        if (isMemberExists) {
            membershipChangeDao.updateLionsLoginInfo(loginInfo)
        } else {
            membershipChangeDao.insertLionsLoginInfo(loginInfo)
        }
    }

    /**
     * アカウントを連携する
     */
    private fun insertMemberRelation(loginInfo: LionsLoginInfo, addingLoginInfo: LionsLoginInfo) {

        // The existence check makes repeated add-account logins for the same pair insert only one
        // relation row.
        val isRelationExists = membershipChangeRelationDao.isMemberRelationExists(
            loginInfo.lionsNumber1, addingLoginInfo.lionsNumber1)
        if (!isRelationExists) {
            val relationInfo = LionsMembershipChangeRelation(
                loginInfo.lionsNumber1,
                addingLoginInfo.lionsNumber1
            )

            membershipChangeRelationDao.insertMembershipChangeRelation(relationInfo)
        }
    }

    /**
     * Returns false with nothing changed when already logged out, so cookies and the helper logout
     * are skipped in that case. Otherwise it clears the three numbers, the status and the info,
     * then cookies.
     */
    fun logout(): Boolean {

        if (loginStatus == STATE_LOGOUT) {
            LogUtil.d("already logout return false")
            return false
        }

        LogUtil.d("logout")

        LionsDataStore.instance.lionsNumber1 = ""
        LionsDataStore.instance.lionsNumber2 = ""
        LionsDataStore.instance.lionsNumber3 = ""
        LionsDataStore.instance.lionsLoginStatus = STATE_LOGOUT
        LionsDataStore.instance.lionsLoginInfo = LionsLoginInfo()

        // Passing null means no callback is used for the asynchronous cookie removal.
        CookieManager.getInstance().removeAllCookies(null)
        ManageCodeHelper().logout()

        return true
    }

    /**
     * Starts from OTHER_ERROR and an empty sequence, so a null body, or an exception that is not
     * an IOException, returns OTHER_ERROR. Site code, credentials and access key come from the
     * base repository.
     */
    private suspend fun authenticate(memberNo1: String, password1: String): Pair<Status, LionsAuthSequence> {

        LogUtil.d(TAG, "authenticate start")

        var status = Status.OTHER_ERROR
        var sequence = LionsAuthSequence()

        try {

            val response = lionsMixIfService.authenticate(
                mixSiteCode,
                mixUserId,
                mixPassword,
                generateAccessKey(),
                memberNo1,
                password1
            )

            val lionsAuthResultSet = response.body()
            if (lionsAuthResultSet != null) {

                val resultPair = checkAuthenticateResult(lionsAuthResultSet)
                status = resultPair.first
                sequence = resultPair.second
                if (status == Status.SUCCESS) {
                    LogUtil.d(TAG, "authenticate success")
                } else {
                    LogUtil.d(TAG, "authenticate error status: $status")
                }
            } else {
                LogUtil.d(TAG, "authenticate error LionsAuthResultSet == null")
            }
        } catch (throwable: Throwable) {
            LogUtil.d(
                TAG, "authenticate error catch exception: " +
                        throwable.message
            )
            // IOException, which includes connection and timeout failures, maps to NETWORK_ERROR
            // so callers can tell transport failures from server rejections.
            status = if (throwable is IOException) {
                Status.NETWORK_ERROR
            } else {
                Status.OTHER_ERROR
            }
        }

        return Pair(status, sequence)
    }

    /**
     * Follows the same pattern as authenticate: OTHER_ERROR by default, NETWORK_ERROR on
     * IOException, and the checked result only when a body is present.
     */
    private suspend fun inquirePoint(mixMembershipNumber: String): Pair<Status, LionsPointSequence> {

        LogUtil.d(TAG, "inquirePoint start")

        var status = Status.OTHER_ERROR
        var sequence = LionsPointSequence()

        try {
            val response = lionsMixIfService.inquirePoint(
                mixUserId,
                mixPassword,
                generateAccessKey(),
                mixMembershipNumber
            )

            val lionsPointResultSet = response.body()
            if (lionsPointResultSet != null) {

                val resultPair = checkPointResult(lionsPointResultSet)
                status = resultPair.first
                sequence = resultPair.second
                if (status == Status.SUCCESS) {
                    LogUtil.d(TAG, "inquirePoint success")
                } else {
                    LogUtil.d(TAG, "inquirePoint error status == $status")
                }
            } else {
                LogUtil.d(TAG, "inquirePoint error LionsPointResultSet == null")
            }
        } catch (throwable: Throwable) {
            LogUtil.d(
                TAG, "inquirePoint error catch exception : " +
                        throwable.message
            )
            status = if (throwable is IOException) {
                Status.NETWORK_ERROR
            } else {
                Status.OTHER_ERROR
            }
        }

        return Pair(status, sequence)
    }

    /**
     * 連携済みステージコードから　ポイント変換倍率を取得します
     */
    fun getPointRate(stageId: String): String {
        // Every stage getter falls back to an empty string, or to 0 for the image id, when the
        // stageId is not in the asset table.
        return stageListMap[stageId]?.pointRate ?: ""
    }

    /**
     * 連携済みステージコードから　ポイント変換倍率の色指定を取得します
     */
    fun getPointRateColor(stageId: String): String {
        return stageListMap[stageId]?.pointRateColor ?: ""
    }

    /**
     * 連携済みステージコードから　ステージ名画像を取得します
     */
    fun getStageNameResource(stageId: String): Int {
        return stageListMap[stageId]?.stageNameImageId ?: 0
    }

    /**
     * 連携済みステージコードから　ステージ名を取得します
     */
    fun getStageName(stageId: String): String {
        return stageListMap[stageId]?.stageName ?: ""
    }

    /**
     * 会員種別から　カード画像のリソースを取得します
     */
    fun getMembershipCardResource(memberType: String): Int {
        // Returns 0 for an unknown memberType, and also for a listed type whose drawable name did
        // not resolve.
        return cardListMap[memberType] ?: 0
    }

    /**
     * The overall status is checked first; the per-sequence code is read only when it equals
     * LIONS_MIX_IF_SUCCESS. For example, overall success with errorCode 0277E gives ACCOUNT_LOCK,
     * but an overall failure gives OTHER_ERROR whatever the sequence holds. The sequence is
     * returned in every case, but login reads it only on SUCCESS.
     */
    private fun checkAuthenticateResult(lionsAuthResultSet: LionsAuthResultSet): Pair<Status, LionsAuthSequence> {

        val sequence = lionsAuthResultSet.getLoginSequence()

        LogUtil.d(
            TAG, "LoginResult allResultStatus: ${lionsAuthResultSet.allResultStatus} " +
                    "allErrorCode: ${lionsAuthResultSet.allErrorCode}" +
                    "resultStatus: ${sequence.resultStatus} " +
                    "errorCode: ${sequence.errorCode}"
        )

        var status = Status.OTHER_ERROR

        if (lionsAuthResultSet.allResultStatus == LIONS_MIX_IF_SUCCESS) {
            if (sequence.resultStatus == LIONS_MIX_IF_SUCCESS) {
                // 認証成功
                status = Status.SUCCESS
            } else {
                // 認証失敗
                when (sequence.errorCode) {
                    errorCode0004E -> {
                        // errorCode 0004E は番号とパスワードがあっていない時
                        status = Status.LOGIN_ERROR
                    }

                    errorCode0277E -> {
                        // エラーコード 0277E はアカウントロックがかかっていることを返す
                        status = Status.ACCOUNT_LOCK
                    }

                    errorCode0368E -> {
                        // エラーコード 0368E はメールアドレスが重複していることを返す
                        status = Status.DUPLICATE_EMAIL_ADDRESS
                    }

                    else -> {
                        status = Status.OTHER_ERROR
                    }
                }

            }
        }

        return Pair(status, sequence)
    }

    private fun checkPointResult(lionsPointResultSet: LionsPointResultSet): Pair<Status, LionsPointSequence> {

        val sequence = lionsPointResultSet.pointSequence

        LogUtil.d(
            TAG, "PointResult allResultStatus: ${lionsPointResultSet.allResultStatus} " +
                    "allErrorCode: ${lionsPointResultSet.allErrorCode}" +
                    "resultStatus: ${sequence.resultStatus} " +
                    "errorCode: ${sequence.errorCode}"
        )

        var status = Status.OTHER_ERROR

        // Unlike authentication, no error codes are distinguished here: anything but success at
        // both levels is OTHER_ERROR.
        if (lionsPointResultSet.allResultStatus == LIONS_MIX_IF_SUCCESS && sequence.resultStatus == LIONS_MIX_IF_SUCCESS) {
            status = Status.SUCCESS
        }

        return Pair(status, sequence)
    }

    // jsonファイルを読み込んで　文字列で返却する
    private fun loadJsonFromAssets(context: Context, jsonFileName: String): String {
        var jsonString = ""
        try {
            val inputStream = context.assets.open(jsonFileName)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            jsonString = String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            // 何らかの例外対応
            LogUtil.d(TAG, "Failed to load json file:$jsonFileName")
        }

        return jsonString
    }

    /**
     * The empty-point text resource is handed to LionsUtil.createPointString alongside the point
     * value.
     */
    fun createPointString(point: String): String {
        return LionsUtil.createPointString(point, context.getString(R.string.lion_membership_saving_point_empty))
    }

    /**
     * Builds a SpannableStringBuilder holding the name as given, or an empty builder when the name
     * is empty; nothing else is added.
     */
    fun createNameWithPrefix(name:String): SpannableStringBuilder {

        val spannableStringBuilder = SpannableStringBuilder()

        if (TextUtils.isEmpty(name)) {
            spannableStringBuilder.append("")
        } else {
            spannableStringBuilder.append(name)
        }

        return spannableStringBuilder
    }

    /**
     * Deletes through the relation DAO only; the member table row that insertOrUpdateMember wrote
     * is not touched here.
     */
    fun deleteMember(number1: String?, number2: String) : Boolean {
        return membershipChangeRelationDao.deleteLionsLoginRelationInfo(number1, number2)
    }

    /**
     * A null number skips the database query and returns null; the relation lookup below follows
     * the same rule.
     */
    fun getMemberInfo(number1: String?): LionsLoginInfo? {
         return number1?.let { membershipChangeDao.selectLionsLoginInfo(number1) }
    }

    fun getAllRelationMemberInfo(number1:String?): List<LionsLoginInfo>? {
        return number1?.let { membershipChangeRelationDao.selectLionsLoginRelationInfoList(number1) }
    }

    /**
     * Value held per stageId in stageListMap; stageNameImageId is the resolved drawable id, 0 when
     * it was not found.
     */
    private data class StageIdInfo(
        val stageName: String,
        val stageNameImageId: Int,
        val pointRate: String,
        val pointRateColor: String
    )
}
