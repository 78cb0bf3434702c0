/*
 * Loads one survey group chosen by alias, records the user's selections against that group's first
 * item, and uploads them, exposing progress and outcome as state flows for the UI to observe.
 * loadEnquete has to succeed before selections do anything, because both selection methods read
 * the first group held in the original-group flow and skip the update when it is null. Loading and
 * uploading run on the IO dispatcher. An exception thrown there reaches a handler that clears the
 * loading flag and raises the matching error-dialog flag. Each successful load builds a new
 * updater for the loaded group.
 */
package custom.view.survey

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.seldedex.ma2.userinfo.NautilusUserEnqueteUpdater
import com.seldedex.ma2.userinfo.NautilusUserInfo
import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteGroup
import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteSelectionItem
import custom.view.base.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SurveyStepByViewModel : BaseViewModel() {

    companion object {
        /**
         * The factory takes no arguments and creates a new view model through the initializer.
         */
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer { SurveyStepByViewModel() }
        }
    }

    private val _originalEnqueteGroup = MutableStateFlow<List<NautilusUserEnqueteGroup>?>(null)
    private val _isShowLoading = MutableStateFlow(false)
    private val _isDoneSendUserAttribute = MutableStateFlow(false)
    private val _isShowLoadEnqueteErrorDialog = MutableStateFlow(false)
    private val _isShowUploadEnqueteErrorDialog = MutableStateFlow(false)

    val originalEnqueteGroup: StateFlow<List<NautilusUserEnqueteGroup>?>
        get() = _originalEnqueteGroup

    val isShowLoading: StateFlow<Boolean>
        get() = _isShowLoading

    val isDoneSendUserAttribute: StateFlow<Boolean>
        get() = _isDoneSendUserAttribute

    val isShowLoadEnqueteErrorDialog: StateFlow<Boolean>
        get() = _isShowLoadEnqueteErrorDialog

    val isShowUploadEnqueteErrorDialog: StateFlow<Boolean>
        get() = _isShowUploadEnqueteErrorDialog

    /**
     * Starts out built with a null group list, so selections made before a successful load go into
     * this placeholder.
     */
    var userEnqueteUpdater: NautilusUserEnqueteUpdater = NautilusUserEnqueteUpdater(null)

    fun loadEnquete(alias: String?) {
        // A null alias returns before any flag changes, so neither the loading indicator nor an
        // error dialog appears.
        alias ?: return
        _isShowLoading.value = true
        _isShowLoadEnqueteErrorDialog.value = false
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ ->
            _isShowLoading.value = false
            _isShowLoadEnqueteErrorDialog.value = true
        }) {
            val enquete = NautilusUserInfo.loadUserEnquetes()
            // If the group list is null or no group has this alias, the else branch shows the load
            // error dialog instead of storing a group.
            val enqueteGroup = enquete.enqueteGroupList?.find { it.alias == alias }
            if (enqueteGroup != null) {
                userEnqueteUpdater = NautilusUserEnqueteUpdater(listOf(enqueteGroup))
                _originalEnqueteGroup.value = listOf(enqueteGroup)
                _isShowLoading.value = false
            } else {
                _isShowLoading.value = false
                _isShowLoadEnqueteErrorDialog.value = true
            }
        }
    }

    fun setNewItems(items: List<NautilusUserEnqueteSelectionItem>) {
        val oneOfEnqueteGroup = _originalEnqueteGroup.value?.firstOrNull()
        val oneOfItem = oneOfEnqueteGroup?.items?.firstOrNull()
        if (oneOfItem != null) {
            // Null ids are dropped and the rest go in one call; for example, items with ids 3,
            // null and 5 pass [3, 5].
            userEnqueteUpdater.selectItems(oneOfItem, items.mapNotNull { it.id })
        }
    }

    fun setNewItem(items: List<NautilusUserEnqueteSelectionItem>) {
        val oneOfEnqueteGroup = _originalEnqueteGroup.value?.firstOrNull()
        val oneOfItem = oneOfEnqueteGroup?.items?.firstOrNull()
        if (oneOfItem != null) {
            // Unlike setNewItems, each non-null id is passed to selectItem separately, one call
            // per item.
            items.forEach {
                it.id?.let { id ->
                    userEnqueteUpdater.selectItem(
                        oneOfItem, id
                    )
                }
            }
        }
    }

    fun uploadEnquete() {
        _isShowLoading.value = true
        _isShowUploadEnqueteErrorDialog.value = false
        val builtItems = userEnqueteUpdater.build()
        // A null build result is treated as finished, and no upload call is made.
        if (builtItems == null) {
            // Nothing to upload
            _isDoneSendUserAttribute.value = true
            return
        }
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ ->
            _isShowLoading.value = false
            _isShowUploadEnqueteErrorDialog.value = true
        }) {
            NautilusUserInfo.uploadUserEnquete(builtItems)
            // This is set only after uploadUserEnquete returns without throwing. If it throws, the
            // handler raises the upload error dialog instead.
            _isDoneSendUserAttribute.value = true
        }
    }
}
