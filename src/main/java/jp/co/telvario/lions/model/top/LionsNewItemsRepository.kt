/*
 * Loads the new-item list from the app store API client and exposes it as a nullable StateFlow.
 * Each getItemList call replaces the value, and null stands both for not loaded and for failed,
 * because this class keeps no separate error flag.
 */
package jp.co.telvario.lions.model.top

import android.content.Context

import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil
import com.lv.imanara.core.base.util.LogUtil

import custom.api.AppStoreApiClientImpl
import custom.api.Item

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LionsNewItemsRepository(context: Context) : LionsTopBaseRepository(context) {
    companion object {
        private const val TAG = "LionsNewItemsRepository"
    }

    private val _itemList = MutableStateFlow<List<Item>?>(null)
    val itemList: StateFlow<List<Item>?> = _itemList

    init {
        LogUtil.d(TAG, "init Repository")
    }

    suspend fun getItemList() {
        try {
            // A fresh client is built on every call instead of going through getService like the
            // other repositories.
            val result = AppStoreApiClientImpl(NetworkUtil.okHttpClient(NetworkClientSettings(10000))).getItemList()
            _itemList.value = result
        } catch (e: Throwable) {
            LogUtil.d(TAG, "getItemList catch exception: ${e.message}")
            _itemList.value = null
        }
    }
}
