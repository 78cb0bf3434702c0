/*
 * Fetches the match status through the base repository's service and publishes it as a StateFlow,
 * paired with a flag that separates a failed download from a value that has not loaded yet. Each
 * call to getMatchStatus sets both flows on every path, so the latest call decides what collectors
 * see. This class does no retry or caching.
 */
package jp.co.telvario.lions.model.top

import android.content.Context

import com.lv.imanara.core.base.util.LogUtil

import custom.view.top.model.MatchStatus

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LionsMatchStatusRepository(private val context: Context) : LionsTopBaseRepository(context) {
    companion object {
        private const val TAG = "LionsMatchStatusRepository"
    }

    private val _matchStatus = MutableStateFlow<MatchStatus?>(null)
    val matchStatus: StateFlow<MatchStatus?> = _matchStatus
    /**
     * Starts false, so before the first fetch a null matchStatus means not loaded yet rather than
     * failed.
     */
    private val _isDownloadMatchStatusFileError = MutableStateFlow(false)
    val isDownloadMatchStatusFileError: StateFlow<Boolean> = _isDownloadMatchStatusFileError

    init {
        LogUtil.d(TAG, "init Repository")
    }

    suspend fun getMatchStatus() {
        try {
            val result = getService().getMatchStatus()
            result.body()?.let { matchStatus ->
                _matchStatus.value = matchStatus
                _isDownloadMatchStatusFileError.value = false
            } ?: run {
                LogUtil.d(TAG, "getMatchStatus error matchStatus == null")
                // A missing body counts as a failure, and the previous status is cleared so stale
                // data never sits beside the error flag.
                _matchStatus.value = null
                _isDownloadMatchStatusFileError.value = true
            }
        } catch (e: Throwable) {
            LogUtil.d(TAG, "getMatchStatus catch exception: ${e.message}")
            _matchStatus.value = null
            _isDownloadMatchStatusFileError.value = true
        }
    }
}
