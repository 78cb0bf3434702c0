/*
 * Holds main-screen state: whether the notification badge shows, the selected stadium item type
 * and a cached news list, each exposed read-only as a StateFlow backed by a private
 * MutableStateFlow. isFromGoodsBanner and item are plain properties, so changes to them are not
 * observable.
 */
package com.seldedex.ma2.app

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import custom.api.Item
import custom.view.base.BaseViewModel
import custom.view.top.model.NewsItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class MainViewModel : BaseViewModel() {
    companion object {
        /**
         * Lets ViewModelProvider create the view model, which takes no constructor arguments.
         */
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                MainViewModel()
            }
        }
    }

    private val _isShowNotificationBadge: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _currentSelectedStadiumItemType: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Null means no news list has been cached yet, as distinct from an empty list.
     */
    private val _newsItemList: MutableStateFlow<List<NewsItem>?> = MutableStateFlow(null)

    val isShowNotificationBadge: StateFlow<Boolean> = _isShowNotificationBadge
    val currentSelectedStadiumItemType: StateFlow<String> = _currentSelectedStadiumItemType
    val newsItemList: StateFlow<List<NewsItem>?> = _newsItemList
    var isFromGoodsBanner: Boolean = false
    var item: Item? = null

    fun visibleNotificationBadge(visible: Boolean) {
        // The value is written only when it changes, so collectors see one emission per actual
        // switch.
        if (_isShowNotificationBadge.value != visible) {
            _isShowNotificationBadge.update { visible }
        }
    }

    fun setCurrentSelectedStadiumItemType(itemType: String) {
        _currentSelectedStadiumItemType.update { itemType }
    }

    fun setCacheNewsList(newsItemList: List<NewsItem>?) {
        _newsItemList.update { newsItemList }
    }
}
