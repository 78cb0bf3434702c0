/*
 * Sends the ShowTopPage analytics event from a Fragment only when the checked permissions count as
 * confirmed. One boolean is threaded through checkPermission, first for POST_NOTIFICATIONS on API
 * 33 and above, then ACCESS_FINE_LOCATION. Once it is false, later checks are skipped.
 * ShowTopPageUtil's map decides how a denied permission counts, and this code only reads it or
 * flips entries from false to true.
 */
package com.seldedex.ma2.app

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.Fragment
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.tools.logging.Plank

fun Fragment.postShowTopPageEventWithCheckPermission() {
    var allConfirmed = true
    if (Build.VERSION.SDK_INT >= 33) {
        allConfirmed = checkPermission(allConfirmed, Manifest.permission.POST_NOTIFICATIONS, 33, null)
    }
    allConfirmed = checkPermission(allConfirmed, Manifest.permission.ACCESS_FINE_LOCATION)
    // 権限チェックの結果が true の場合はイベント送信
    if (allConfirmed) {
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowTopPage())
    }
}

/**
 * A denied permission with no map entry keeps the incoming result. An entry of false is flipped to
 * true and the result becomes shouldShowRequestPermissionRationale. An entry of true counts as
 * confirmed. Any throwable, such as requireActivity with no attached activity, returns the
 * incoming value unchanged.
 */
private fun Fragment.checkPermission(current: Boolean, permission: String, minSdk: Int? = null, maxSdk: Int? = null): Boolean {
    var allConfirmed = current
    try {
        // SDK条件を満たし、これまでの判定が true の場合のみチェックする
        if ((minSdk == null || Build.VERSION.SDK_INT >= minSdk)
            && (maxSdk == null || Build.VERSION.SDK_INT <= maxSdk)
            && current) {
            allConfirmed = if (requireActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                // checkSelfPermissionは許可済みのとき PERMISSION_GRANTED を返す
                true
            } else {
                // nullの場合はこの権限を許可ボタン押下のパーミッションチェック対象とはしていない（とみなす）
                if (ShowTopPageUtil.shownPermissionDialogOnTopPageMap[permission] == null) {
                    // 判断保留にする
                    Plank.w("permission[$permission] を監視対象としていないため判断保留")
                    allConfirmed
                } else if (ShowTopPageUtil.shownPermissionDialogOnTopPageMap[permission] == false) {
                    // パーミッションチェックを行っていないため、チェックを行う（フラグ更新してからチェック）
                    ShowTopPageUtil.shownPermissionDialogOnTopPageMap[permission] = true
                    shouldShowRequestPermissionRationale(permission)
                } else {
                    // チェック済みの場合は true とする
                    true
                }
            }
        }
    } catch (t: Throwable) {
        // 権限チェックに失敗した場合はそのまま処理を継続する
    }

    return allConfirmed
}

object ShowTopPageUtil {
    /** パーミッション → トップ画面で許可ダイアログの判定を行ったか（未登録の権限は判断保留） */
    val shownPermissionDialogOnTopPageMap = mutableMapOf<String, Boolean>()
}
