/*
 * Fetches team standings through the base repository's service and republishes them as a flat
 * list, with an error flag, in StateFlows. getTeamStandings receives a map and keeps only its
 * values. A null body or any thrown error sets the list to null and the flag to true.
 */
package jp.co.telvario.lions.model.top

import android.content.Context

import com.lv.imanara.core.base.util.LogUtil

import custom.view.top.model.RankingTeam

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LionsRankingRepository(context: Context) : LionsTopBaseRepository(context) {
    companion object {
        private const val TAG = "LionsRankingRepository"
    }

    private val _rankingTeamList = MutableStateFlow<List<RankingTeam>?>(null)
    val rankingTeamList: StateFlow<List<RankingTeam>?> = _rankingTeamList
    private val _isDownloadRankingFileError = MutableStateFlow(false)
    val isDownloadRankingFileError: StateFlow<Boolean> = _isDownloadRankingFileError

    init {
        LogUtil.d(TAG, "init Repository")
    }

    suspend fun getTeamStandings() {
        try {
            val result = getService().getTeamStandings()
            result.body()?.let { map ->
                _rankingTeamList.value = map.values.toList()
                _isDownloadRankingFileError.value = false
            } ?: run {
                LogUtil.d(TAG, "getTeamStandings error rankingTeamList == null")
                _rankingTeamList.value = null
                _isDownloadRankingFileError.value = true
            }
        } catch (e: Throwable) {
            LogUtil.d(TAG, "getTeamStandings catch exception: ${e.message}")
            _rankingTeamList.value = null
            _isDownloadRankingFileError.value = true
        }
    }
}
