/*
 * Loads pickup-player data through the base repository's service and republishes it as StateFlows
 * for collectors, alongside five favorite player codes kept in LionsDataStore. Each suspend loader
 * writes its own list flow and its own per-file error flag. A coroutine started during
 * construction combines the three flags into the one public error flow. Player info signals
 * failure by becoming null and raising its flag, while the two result loaders fall back to empty
 * lists. Favorites are read from the store at construction and rewritten together by the setter.
 */
package jp.co.telvario.lions.model.top

import android.content.Context

import com.lv.imanara.core.base.util.LogUtil

import custom.view.top.model.PlayerInfo
import custom.view.top.model.ResultBatter
import custom.view.top.model.ResultPitcher

import jp.co.telvario.lions.data.LionsDataStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class LionsPickupPlayerRepository(
    context: Context
) : LionsTopBaseRepository(context) {

    /**
     * Null means player info has not loaded yet or the last load failed; the result lists also
     * start null, but after any load attempt they always hold a list.
     */
    private val _playerInfoList = MutableStateFlow<List<PlayerInfo>?>(null)
    val playerInfoList: StateFlow<List<PlayerInfo>?> = _playerInfoList

    private val _resultBatterList = MutableStateFlow<List<ResultBatter>?>(null)
    val resultBatterList: StateFlow<List<ResultBatter>?> = _resultBatterList

    private val _resultPitcherList = MutableStateFlow<List<ResultPitcher>?>(null)
    val resultPitcherList: StateFlow<List<ResultPitcher>?> = _resultPitcherList

    /**
     * Seeded from the data store when the repository is built, so collectors see the five stored
     * codes before any setter call.
     */
    private val _currentFavoritePickupPlayerCodeList = MutableStateFlow<List<String>>(getFavoritePickupPlayerCodeList())
    val currentFavoritePickupPlayerCodeList: StateFlow<List<String>> = _currentFavoritePickupPlayerCodeList

    /**
     * Written only by registerDownloadErrorObserver, as true when any of the three private flags
     * below is true.
     */
    private val _isDownloadPickupPlayerFilesError = MutableStateFlow(false)
    val isDownloadPickupPlayerFilesError: StateFlow<Boolean> = _isDownloadPickupPlayerFilesError

    private val _isDownloadPlayerInfoFileError = MutableStateFlow(false)
    private val _isDownloadResultBatterFileError = MutableStateFlow(false)
    private val _isDownloadResultPitcherFileError = MutableStateFlow(false)

    init {
        LogUtil.d(TAG, "init Repository")
        // Starts the aggregation during construction, so the public error flow follows every later
        // loader call.
        registerDownloadErrorObserver()
    }

    companion object {
        private const val TAG = "LionsPickupPlayerRepository"
    }

    suspend fun getPlayerInfoList() {
        try {
            // A null body is handled like a thrown failure: the list is cleared and the flag
            // raised.
            val playerInfoList = getService().getPlayerInfoList().body()
            if (playerInfoList != null) {
                _playerInfoList.value = playerInfoList
                _isDownloadPlayerInfoFileError.value = false
            } else {
                LogUtil.d(TAG, "getPlayerInfoList error playerInfoList == null")
                _playerInfoList.value = null
                _isDownloadPlayerInfoFileError.value = true
            }
        } catch (e: Throwable) {
            LogUtil.d(TAG, "getPlayerInfoList catch exception: ${e.message}")
            _playerInfoList.value = null
            _isDownloadPlayerInfoFileError.value = true
        }
    }

    suspend fun getResultBatterList() {
        try {
            val resultBatterList = getService().getResultBatterList().body()
            if (resultBatterList != null) {
                // Only the body's values are kept, in the body's own iteration order; its keys are
                // dropped.
                _resultBatterList.value = resultBatterList.values.toList()
                _isDownloadResultBatterFileError.value = false
            } else {
                LogUtil.d(TAG, "getResultBatterList error resultBatterList == null")
                // Missing batting results fall back to an empty list and are not flagged as an error
                _resultBatterList.value = emptyList()
                _isDownloadResultBatterFileError.value = false
            }
        } catch (e: Throwable) {
            LogUtil.d(TAG, "getResultBatterList catch exception: ${e.message}")
            // Missing batting results fall back to an empty list and are not flagged as an error
            _resultBatterList.value = emptyList()
            _isDownloadResultBatterFileError.value = false
        }
    }

    suspend fun getResultPitcherList() {
        try {
            val resultPitcherList = getService().getResultPitcherList().body()
            if (resultPitcherList != null) {
                _resultPitcherList.value = resultPitcherList.values.toList()
                _isDownloadResultPitcherFileError.value = false
            } else {
                LogUtil.d(TAG, "getResultPitcherList error")
                // Missing pitching results fall back to an empty list and are not flagged as an error
                _resultPitcherList.value = emptyList()
                _isDownloadResultPitcherFileError.value = false
            }
        } catch (e: Throwable) {
            LogUtil.d(TAG, "getResultPitcherList catch exception: ${e.message}")
            // Missing pitching results fall back to an empty list and are not flagged as an error
            _resultPitcherList.value = emptyList()
            _isDownloadResultPitcherFileError.value = false
        }
    }

    /**
     * The list must hold at least five codes, one per store slot. A shorter list throws
     * IndexOutOfBoundsException before the flow is updated, although earlier slots may already be
     * written. An equal list does not re-emit, because StateFlow skips equal values.
     */
    fun setFavoritePickupPlayerCodeList(favoritePickupPlayerCodeList: List<String>) {
        LionsDataStore.getInstance().favoritePickupPlayerCode1 = favoritePickupPlayerCodeList[0]
        LionsDataStore.getInstance().favoritePickupPlayerCode2 = favoritePickupPlayerCodeList[1]
        LionsDataStore.getInstance().favoritePickupPlayerCode3 = favoritePickupPlayerCodeList[2]
        LionsDataStore.getInstance().favoritePickupPlayerCode4 = favoritePickupPlayerCodeList[3]
        LionsDataStore.getInstance().favoritePickupPlayerCode5 = favoritePickupPlayerCodeList[4]
        _currentFavoritePickupPlayerCodeList.value = favoritePickupPlayerCodeList
    }

    /**
     * Returns the five stored slots in slot order, read fresh on each call.
     */
    fun getFavoritePickupPlayerCodeList(): List<String> {
        return listOf(
            LionsDataStore.getInstance().favoritePickupPlayerCode1,
            LionsDataStore.getInstance().favoritePickupPlayerCode2,
            LionsDataStore.getInstance().favoritePickupPlayerCode3,
            LionsDataStore.getInstance().favoritePickupPlayerCode4,
            LionsDataStore.getInstance().favoritePickupPlayerCode5
        )
    }

    private fun registerDownloadErrorObserver() {
        // Combine emits at once, because every StateFlow already holds a value.
        CoroutineScope(Dispatchers.IO).launch {
            combine(
                _isDownloadPlayerInfoFileError,
                _isDownloadResultBatterFileError,
                _isDownloadResultPitcherFileError
            ) { isPlayerInfoError, isResultBatterError, isResultPitcherError ->
                listOf(isPlayerInfoError, isResultBatterError, isResultPitcherError)
            }.collectLatest { isErrorList ->
                val isError = isErrorList.any { it }
                // Example: a player-info flag of true with batter and pitcher flags of false gives
                // [true, false, false], so the public flag becomes true. It returns to false only
                // after a later player-info load succeeds, because in this code only that loader
                // ever sets its flag true.
                _isDownloadPickupPlayerFilesError.value = isError
            }
        }
    }
}
