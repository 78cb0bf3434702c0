// Stands in for the maker's SDK: the app's running state, launch fields and update dialogs.
package com.seldedex.ma2.apputil

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.seldedex.ma2.core.Ma2

/** The running state and launch fields persist in app-private storage. */
object AppSettings {
    fun prepare(context: Context) {
        Ma2.context = context.applicationContext
    }

    @set:JvmName("putAppLaunchType")
    var appLaunchType: AppLaunchType?
        get() = get("app_launch_type")?.let { AppLaunchType.valueOf(it) }
        set(value) = put("app_launch_type", value?.name)

    // Callers use both the property and the setter form.
    fun setAppLaunchType(type: AppLaunchType?) {
        appLaunchType = type
    }

    @set:JvmName("putAppLaunchUrl")
    var appLaunchUrl: Uri?
        get() = get("app_launch_url")?.let { Uri.parse(it) }
        set(value) = put("app_launch_url", value?.toString())

    fun setAppLaunchUrl(uri: Uri?) {
        appLaunchUrl = uri
    }

    var appLaunchPushCommand: String?
        get() = get("app_launch_push_command")
        set(value) = put("app_launch_push_command", value)

    var appLaunchPushId: String?
        get() = get("app_launch_push_id")
        set(value) = put("app_launch_push_id", value)

    var appLaunchPushIdType: String?
        get() = get("app_launch_push_id_type")
        set(value) = put("app_launch_push_id_type", value)

    var appLaunchPushTitle: String?
        get() = get("app_launch_push_title")
        set(value) = put("app_launch_push_title", value)

    /** INITIAL_LAUNCH until a state is set. */
    fun getRunningState(): AppRunningState =
        get("running_state")?.let { AppRunningState.valueOf(it) } ?: AppRunningState.INITIAL_LAUNCH

    fun setRunningState(state: AppRunningState) = put("running_state", state.name)

    fun showUpdateAvailableDialog(activity: Activity, listener: UpdateAvailableDialogListener) {
        AlertDialog.Builder(activity)
            .setTitle("アップデートのお知らせ")
            .setMessage("新しいバージョンのアプリがあります。")
            .setPositiveButton("アップデート") { _, _ -> listener.onOpenStorePage() }
            .setNegativeButton("あとで") { _, _ -> listener.onCancel() }
            .setCancelable(false)
            .show()
    }

    /** Can't be dismissed: its button opens the store page. */
    fun showUpdateRequiredDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("アップデートのお願い")
            .setMessage("このバージョンはご利用いただけません。アプリをアップデートしてください。")
            .setPositiveButton("アップデート") { _, _ -> openStorePage(activity) }
            .setCancelable(false)
            .show()
    }

    /** Opens the app's page in the store app. */
    fun openStorePage(activity: Activity) {
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
        )
    }

    private fun get(key: String): String? = Ma2.prefs.getString(key, null)

    private fun put(key: String, value: String?) {
        Ma2.prefs.edit().putString(key, value).apply()
    }

    enum class AppLaunchType {
        URL_SCHEME,
        PUSH_NOTIFICATION
    }

    interface UpdateAvailableDialogListener {
        fun onOpenStorePage()
        fun onCancel()
    }
}

enum class AppRunningState {
    INITIAL_LAUNCH,
    INTRODUCTION_SHOWING,
    TERMS_OF_USE_SHOWING,
    MEMBER_REGISTRATION_SHOWING,
    LOGIN_SHOWING,
    VERSION_UP,
    NORMAL_LAUNCH,
    CUSTOM_INITIAL_ENTRY_1,
    CUSTOM_INITIAL_ENTRY_2,
    CUSTOM_VERSION_UP_ENTRY_1,
    CUSTOM_VERSION_UP_ENTRY_2
}
