/*
 * Fetches the news list through the base repository's service and publishes it, with an error
 * flag, as StateFlows for observers. Each getNewsList call sets both flows on every path: a
 * present body gives the list and false, while a null body or any thrown error gives null and
 * true.
 */
package jp.co.telvario.lions.model.top

import android.content.Context

import com.lv.imanara.core.base.util.LogUtil

import custom.view.top.model.News

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LionsNewsRepository(context: Context) : LionsTopBaseRepository(context) {
    companion object {
        private const val TAG = "LionsNewsRepository"
    }

    private val _newsList = MutableStateFlow<List<News>?>(null)
    val newsList: StateFlow<List<News>?> = _newsList
    private val _isDownloadNewsFileError = MutableStateFlow(false)
    val isDownloadNewsFileError: StateFlow<Boolean> = _isDownloadNewsFileError

    init {
        LogUtil.d(TAG, "init Repository")
    }

    suspend fun getNewsList() {
        try {
            val result = getService().getNewsList()
            result.body()?.let { newsList ->
                _newsList.value = newsList
                // Resetting the flag here lets a later successful fetch clear an earlier error.
                _isDownloadNewsFileError.value = false
            }?: run {
                LogUtil.d(TAG, "getNewsList error newsList == null")
                _newsList.value = null
                _isDownloadNewsFileError.value = true
            }
        } catch (e: Throwable) {
            LogUtil.d(TAG, "getNewsList catch exception: ${e.message}")
            _newsList.value = null
            _isDownloadNewsFileError.value = true
        }
    }
}
