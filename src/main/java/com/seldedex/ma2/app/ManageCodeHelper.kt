/*
 * Drives a resumable four-step registration of a manage code: setting it on the identify SDK,
 * registering it as a push target, registering the current user's pId as a push target, and
 * switching the server status to login. Each step's completion is persisted as a boolean through
 * NautilusApp.cryptographyUtil. updateToServer re-enters itself after each success and runs the
 * first unfinished step, so a later call resumes where a failure stopped. A failure or a blank
 * code ends the chain with one onComplete on the caller's listener. Logout uses a separate pending
 * flag that is cleared only after the server confirms.
 */
package com.seldedex.ma2.app

import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.RegistrationTarget
import com.seldedex.ma2.identify.IdentifyApiError
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.notification.NautilusNotification
import com.seldedex.ma2.notification.NotificationApiError

class ManageCodeHelper {
    companion object {
        /**
         * The first four keys are step-completion flags. update resets them together, and
         * isFinishedRegisteredManageCode requires all four.
         */
        private const val KEY_HAS_REGISTERED_MANAGE_CODE = "KEY_HAS_REGISTERED_MANAGE_CODE"
        private const val KEY_HAS_REGISTERED_MANAGE_CODE_FOR_PUSH = "KEY_HAS_REGISTERED_MANAGE_CODE_FOR_PUSH"
        private const val KEY_HAS_REGISTERED_PID_FOR_PUSH = "KEY_HAS_REGISTERED_PID_FOR_PUSH"
        private const val KEY_HAS_REGISTERED_SERVER_TO_LOGIN = "KEY_HAS_REGISTERED_SERVER_TO_LOGIN"
        /**
         * Set by logout and cleared only by a successful logout call, so a failed attempt stays
         * pending for the next logoutIfNeeded.
         */
        private const val KEY_SHOULD_REGISTERED_SERVER_TO_LOGOUT = "KEY_SHOULD_REGISTERED_SERVER_TO_LOGOUT"
    }

    /**
     * `KEY_HAS_REGISTERED_MANAGE_CODE` フラグを返す
     *   * true: manage code の登録は完了済です
     *   * false: manage code の登録は未完了です
     */
    private fun getHasRegisteredManageCode(): Boolean {
        return NautilusApp.cryptographyUtil.getRawBoolean(KEY_HAS_REGISTERED_MANAGE_CODE, false)
    }

    /**
     * `KEY_HAS_REGISTERED_MANAGE_CODE_FOR_PUSH` フラグを返す
     *   * true: push 用ターゲットとしての manage code の登録は完了済です
     *   * false: push 用ターゲットとしての manage code の登録は未完了です
     */
    private fun getHasRegisteredManageCodeForPush(): Boolean {
        return NautilusApp.cryptographyUtil.getRawBoolean(KEY_HAS_REGISTERED_MANAGE_CODE_FOR_PUSH, false)
    }

    /**
     * `KEY_HAS_REGISTERED_PID_FOR_PUSH` フラグを返す
     *   * true: push 用ターゲットとしての pId の登録は完了済です
     *   * false: push 用ターゲットとしての pId の登録は未完了です
     */
    private fun getHasRegisteredPidForPush(): Boolean {
        return NautilusApp.cryptographyUtil.getRawBoolean(KEY_HAS_REGISTERED_PID_FOR_PUSH, false)
    }

    /**
     * `KEY_HAS_REGISTERED_SERVER_TO_LOGIN` フラグを返す
     *   * true: server に対する login 状態への変更は完了済です
     *   * false: server に対する login 状態への変更は未完了です
     */
    private fun getHasRegisteredServerToLogin(): Boolean {
        return NautilusApp.cryptographyUtil.getRawBoolean(KEY_HAS_REGISTERED_SERVER_TO_LOGIN, false)
    }

    /**
     * `KEY_SHOULD_REGISTERED_SERVER_TO_LOGOUT` フラグを返す
     *   * true: server に対する logout 状態への変更が必要です
     *   * false: server に対する logout 状態への変更は不要です
     */
    private fun getShouldRegisteredServerToLogout(): Boolean {
        return NautilusApp.cryptographyUtil.getRawBoolean(KEY_SHOULD_REGISTERED_SERVER_TO_LOGOUT, false)
    }


    /**
     * manageCode を使って identify/notification に対する登録が終わっているか否かを判定する
     */
    private fun isFinishedRegisteredManageCode(): Boolean {
        // Only the four step flags count here; the pending-logout flag has no effect on whether
        // registration is considered finished.
        return getHasRegisteredManageCode()
                && getHasRegisteredManageCodeForPush()
                && getHasRegisteredPidForPush()
                && getHasRegisteredServerToLogin()
    }

    private fun setHasRegisteredManageCode(hasRegisteredManageCode: Boolean) {
        NautilusApp.cryptographyUtil.putRawBoolean(KEY_HAS_REGISTERED_MANAGE_CODE, hasRegisteredManageCode)
    }

    private fun setHasRegisteredManageCodeForPush(hasRegisteredManageCode: Boolean) {
        NautilusApp.cryptographyUtil.putRawBoolean(KEY_HAS_REGISTERED_MANAGE_CODE_FOR_PUSH, hasRegisteredManageCode)
    }

    private fun setHasRegisteredPidForPush(hasRegisteredPid: Boolean) {
        NautilusApp.cryptographyUtil.putRawBoolean(KEY_HAS_REGISTERED_PID_FOR_PUSH, hasRegisteredPid)
    }

    private fun setHasRegisteredServerToLogin(hasRegisteredLoginStatus: Boolean) {
        NautilusApp.cryptographyUtil.putRawBoolean(KEY_HAS_REGISTERED_SERVER_TO_LOGIN, hasRegisteredLoginStatus)
    }

    private fun setShouldRegisteredServerToLogout(shouldRegisteredLoginStatus: Boolean) {
        NautilusApp.cryptographyUtil.putRawBoolean(KEY_SHOULD_REGISTERED_SERVER_TO_LOGOUT, shouldRegisteredLoginStatus)
    }


    // 重要です：
    // 本メソッドは manageCode の更新用です
    fun updateIfNeeded(manageCode: String, listener: UpdateManageCodeListener? = null) {
        // When every step is already recorded, the listener completes at once and no server call
        // is made.
        if (isFinishedRegisteredManageCode()) {
            listener?.onComplete()
            return
        }
        updateToServer(manageCode, listener)
    }

    // 登録済みフラグをすべてリセットしてから登録し直す
    fun update(manageCode: String, listener: UpdateManageCodeListener? = null) {
        // Clearing all four flags makes updateToServer run every step again from setManageCode,
        // even if an earlier run finished them.
        setHasRegisteredManageCode(false)
        setHasRegisteredManageCodeForPush(false)
        setHasRegisteredPidForPush(false)
        setHasRegisteredServerToLogin(false)
        updateToServer(manageCode, listener)
    }

    fun logout() {
        // The flag is stored before the request, so a request that fails is still pending for a
        // later logoutIfNeeded.
        setShouldRegisteredServerToLogout(true)
        logoutIfNeeded()
    }

    fun logoutIfNeeded() {
        if (!getShouldRegisteredServerToLogout()) return
        NautilusIdentify.setServerStatusToLogout(object : NautilusIdentify.UpdateServerStatusListener {
            override fun onSuccess(result: Boolean) {
                // Only success clears the pending flag.
                setShouldRegisteredServerToLogout(false)
            }

            // Failures leave the flag true, and nothing here retries; another logoutIfNeeded call
            // is needed.
            override fun onApiProcessFailure(error: IdentifyApiError) {
                // do nothing
            }

            override fun onFailure(exception: Exception) {
                // do nothing
            }
        })
    }

    private fun updateToServer(manageCode: String, listener: UpdateManageCodeListener? = null) {
        // Empty or whitespace-only codes skip every step and report completion without changing
        // any flag.
        if (manageCode.isNullOrBlank()) {
            listener?.onComplete()
            return
        }
        // Steps run in a fixed order, and each branch is reached only when all earlier flags are
        // true. For example, flags (true, true, false, false) go straight to the pId push-target
        // registration.
        if (!getHasRegisteredManageCode()) {
            // manage code を SDK に登録する
            NautilusIdentify.setManageCode(manageCode, manageCode, object : NautilusIdentify.SetManageCodeAndExternalIdListener {
                override fun onSuccess(result: Boolean) {
                    // The flag is saved before recursing, so the next pass moves on to the
                    // push-target branch.
                    setHasRegisteredManageCode(true)
                    // manage code を指定して push 用のターゲット先の更新
                    updateToServer(manageCode, listener)
                }

                override fun onApiProcessFailure(error: IdentifyApiError) {
                    // Failure ends the chain without setting the flag, so the next updateIfNeeded
                    // retries this same step.
                    listener?.onComplete()
                }

                override fun onFailure(exception: Exception) {
                    listener?.onComplete()
                }
            })
        } else if (!getHasRegisteredManageCodeForPush()) {
            // manage code を指定して push 用のターゲット先の登録を試行
            execManageCodeRegisterPushTarget(manageCode, object : UpdateRegisterPushTargetListener {
                override fun onComplete(success: Boolean) {
                    // execManageCodeRegisterPushTarget has already saved its flag on success, so
                    // this recursion advances to the pId step.
                    if (success) {
                        // push 用のターゲット先を現在のユーザ情報の pId に更新する
                        updateToServer(manageCode, listener)
                    } else {
                        listener?.onComplete()
                    }
                }
            })
        } else if (!getHasRegisteredPidForPush()) {
            // 現在のユーザ情報に設定されている pId を指定して push 用のターゲット先の登録を試行
            execPidRegisterPushTarget(object : UpdateRegisterPushTargetListener {
                override fun onComplete(success: Boolean) {
                    if (success) {
                        // identify SDK に対してログイン状態への変更を行う
                        updateToServer(manageCode, listener)
                    } else {
                        listener?.onComplete()
                    }
                }
            })
        } else if (!getHasRegisteredServerToLogin()) {
            // serverStatus をログイン状態に変更
            execServerStatusToLogin(manageCode, object : UpdateRegisterLoginStatusListener {
                override fun onComplete(success: Boolean) {
                    if (success) {
                        // After this flag is set, the recursion reaches the final else branch and
                        // completes the listener.
                        updateToServer(manageCode, listener)
                    } else {
                        listener?.onComplete()
                    }
                }
            })
        } else {
            // All four flags are set, so there is nothing left to register.
            listener?.onComplete()
        }
    }

    private fun execManageCodeRegisterPushTarget(manageCode: String, listener: UpdateRegisterPushTargetListener) {
        // success=true is reported only after the flag is written, so updateToServer's recursion
        // sees the step as done.
        NautilusNotification.registerPushTarget(RegistrationTarget.ManageCode(manageCode), object : NautilusNotification.RegisterPushTargetResponseListener {
            override fun onSuccess(result: Unit) {
                setHasRegisteredManageCodeForPush(true)
                listener.onComplete(true)
            }

            override fun onApiProcessFailure(error: NotificationApiError) {
                listener.onComplete(false)
            }

            override fun onFailure(exception: Exception) {
                listener.onComplete(false)
            }
        })
    }

    private fun execPidRegisterPushTarget(listener: UpdateRegisterPushTargetListener) {
        // Without a current user the pId step counts as failed, and its flag stays false for a
        // later retry.
        val currentUser = NautilusIdentify.getCurrentUser() ?: run {
            listener.onComplete(false)
            return
        }
        NautilusNotification.registerPushTarget(RegistrationTarget.PId(currentUser.pId), object : NautilusNotification.RegisterPushTargetResponseListener {
            override fun onSuccess(result: Unit) {
                setHasRegisteredPidForPush(true)
                listener.onComplete(true)
            }

            override fun onApiProcessFailure(error: NotificationApiError) {
                listener.onComplete(false)
            }

            override fun onFailure(exception: Exception) {
                listener.onComplete(false)
            }
        })
    }

    private fun execServerStatusToLogin(manageCode: String, listener: UpdateRegisterLoginStatusListener) {
        NautilusIdentify.setServerStatusToLogin(manageCode, object : NautilusIdentify.UpdateServerStatusListener {
            override fun onSuccess(result: Boolean) {
                setHasRegisteredServerToLogin(true)
                listener.onComplete(true)
            }

            override fun onApiProcessFailure(error: IdentifyApiError) {
                listener.onComplete(false)
            }

            override fun onFailure(exception: Exception) {
                listener.onComplete(false)
            }
        })
    }

    /**
     * Each path through updateToServer ends in one onComplete, provided the SDK invokes one of its
     * callbacks. It carries no success value, so callers cannot tell completion from failure.
     */
    interface UpdateManageCodeListener {
        /**
         * 本メソッドは必ず呼び出されます
         */
         fun onComplete()
    }

    private interface UpdateRegisterPushTargetListener {
        fun onComplete(success: Boolean)
    }

    private interface UpdateRegisterLoginStatusListener {
        fun onComplete(success: Boolean)
    }
}
