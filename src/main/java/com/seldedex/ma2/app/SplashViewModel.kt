/*
 * Exposes the splash screen's update-check error as LiveData, null when there is none.
 */
package com.seldedex.ma2.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 起動画面のエラー状態を保持する。
 * first が true の間、アップデートチェック失敗ダイアログを表示する（second は失敗理由）。
 */
class SplashViewModel : ViewModel() {

    private val _errorState = MutableLiveData<Pair<Boolean, String?>?>()
    val errorState: LiveData<Pair<Boolean, String?>?> = _errorState

    /** アップデートチェックの失敗を通知する */
    fun onError(message: String?) {
        // setValue must run on the main thread.
        _errorState.value = Pair(true, message)
    }

    /** ダイアログを表示したので、エラー状態を解除する */
    fun fixed() {
        // Observers receive null here, so they must treat null as no error.
        _errorState.value = null
    }
}
