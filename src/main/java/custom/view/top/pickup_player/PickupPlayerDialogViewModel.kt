/*
 * Holds the state of a dialog for choosing pickup players: the shown items, an editable copy of
 * the saved favorite code list, per-position counts, the confirm button state and an over-limit
 * alert flag. Clicks change only the copy, by filling or clearing slots. A collector started in
 * init combines the items, the copy and the repository's current favorites, and recomputes counts
 * and button state whenever any of them changes. The repository is written only when
 * onConfirmClick saves the copy. Counts and names resolve only after setPickupPlayerListItems
 * supplies a non-null list.
 */
package custom.view.top.pickup_player

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder

import com.seldedex.ma2.app.MAApplication

import custom.view.base.BaseViewModel
import custom.view.top.model.PickupPlayerListItem
import custom.view.top.model.PickupPlayerType

import jp.co.telvario.lions.model.top.LionsPickupPlayerRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class PickupPlayerDialogViewModel(
    private val lionsPickupPlayerRepository: LionsPickupPlayerRepository,
) : BaseViewModel() {

    private val _pickupPlayerListItems: MutableStateFlow<List<PickupPlayerListItem>?> = MutableStateFlow(null)
    /**
     * Seeded from the repository's saved list; an empty string marks a free slot.
     */
    private val _updatedFavoritePickupPlayerCodeList: MutableStateFlow<List<String>> =
        MutableStateFlow(lionsPickupPlayerRepository.getFavoritePickupPlayerCodeList())
    /**
     * Counts are ordered pitcher, catcher, infielder, outfielder; the Boolean tells whether the
     * saved list has no chosen players.
     */
    private val _updateTabAndBtnText: MutableStateFlow<Pair<List<Int>, Boolean>> =
        MutableStateFlow(Pair(listOf(0, 0, 0, 0), false))
    private val _isBtnEnable: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _isShowExceedMaximumDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        registerPickupPlayerObserver()
    }

    val pickupPlayerListItems: StateFlow<List<PickupPlayerListItem>?>
        get() = _pickupPlayerListItems
    val updatedFavoritePickupPlayerCodeList: StateFlow<List<String>>
        get() = _updatedFavoritePickupPlayerCodeList
    val updateTabAndBtnText: StateFlow<Pair<List<Int>, Boolean>>
        get() = _updateTabAndBtnText
    val isBtnEnable: StateFlow<Boolean>
        get() = _isBtnEnable
    val isShowExceedMaximumDialog: StateFlow<Boolean>
        get() = _isShowExceedMaximumDialog

    fun setPickupPlayerListItems(pickupPlayerListItems: List<PickupPlayerListItem>?) {
        _pickupPlayerListItems.value = pickupPlayerListItems
    }

    fun onClickPickupPlayerListItem(pickupPlayerListItem: PickupPlayerListItem) {
        // Edits a fresh copy and reassigns it, so the StateFlow gets a new list and emits.
        // Example: with slots ["a","","","",""], clicking "b" gives ["a","b","","",""], and
        // clicking "a" then gives ["","b","","",""].
        _updatedFavoritePickupPlayerCodeList.value = _updatedFavoritePickupPlayerCodeList.value.toMutableList().apply {

            val selectedIndex = indexOfFirst { it == pickupPlayerListItem.playerCode }

            if (selectedIndex == -1) {
                // When five slots are already filled, the list is reassigned with its content
                // unchanged and the alert flag is raised instead.
                if (count { it.isNotEmpty() } < MAXIMUM_PLAYER_CODE) {
                    // Fill the first empty slot with the selected player
                    set(indexOf(""), pickupPlayerListItem.playerCode ?: "")
                } else {
                    // Stays true until onCloseAlertDialogClick resets it.
                    _isShowExceedMaximumDialog.value = true
                }
            } else {
                set(selectedIndex, "")
            }
        }
    }

    fun onCloseAlertDialogClick() {
        _isShowExceedMaximumDialog.value = false
    }

    fun onConfirmClick() {
        // Saves the edited copy, which is otherwise held only in this view model.
        lionsPickupPlayerRepository.setFavoritePickupPlayerCodeList(updatedFavoritePickupPlayerCodeList.value)
    }

    private fun registerPickupPlayerObserver() {
        viewModelScope.launch(Dispatchers.IO) {
            // Emits once all three flows have a value and again on every change; collectLatest
            // drops unfinished work when a newer triple arrives.
            combine(
                _pickupPlayerListItems,
                _updatedFavoritePickupPlayerCodeList,
                lionsPickupPlayerRepository.currentFavoritePickupPlayerCodeList,
            ) { pickupPlayerListItems, updatedFavoritePickupPlayerCodeList, currentFavoritePickupPlayerCodeList ->
                Triple(pickupPlayerListItems, updatedFavoritePickupPlayerCodeList, currentFavoritePickupPlayerCodeList)
            }.collectLatest { (pickupPlayerList, updateFavoritePlayerList, currentFavoritePlayerList) ->
                val pickupCountList = mutableListOf(0, 0, 0, 0)
                // True when exactly five entries of the saved list are empty.
                val isDisPlayFooterNoEntrySelectButton = currentFavoritePlayerList.count { it.isEmpty() } == MAXIMUM_PLAYER_CODE

                // Codes with no matching item, empty slots, and items whose position matches none
                // of the four types all fall to else and go uncounted. Example:
                // ["p1","c1","","",""] with p1 a pitcher and c1 a catcher gives [1,1,0,0].
                updateFavoritePlayerList.forEach { updateFavoritePlayerCode ->
                    when (pickupPlayerList?.firstOrNull { it.playerCode == updateFavoritePlayerCode }?.position) {
                        PickupPlayerType.PITCHER.position -> pickupCountList[0] = pickupCountList[0] + 1
                        PickupPlayerType.CATCHER.position -> pickupCountList[1] = pickupCountList[1] + 1
                        PickupPlayerType.INFIELDER.position -> pickupCountList[2] = pickupCountList[2] + 1
                        PickupPlayerType.OUTFIELDER.position -> pickupCountList[3] = pickupCountList[3] + 1
                        else -> Unit
                    }
                }

                _updateTabAndBtnText.value = Pair(pickupCountList, isDisPlayFooterNoEntrySelectButton)
                // Comparing sorted lists ignores order, so ["a","b"] against ["b","a"] keeps the
                // button disabled.
                _isBtnEnable.value = updateFavoritePlayerList.sorted() != currentFavoritePlayerList.sorted()
            }
        }
    }

    fun getSelectedPickupPlayerNameList(): List<String> {
        // Keeps slot order; empty slots, unknown codes or a null item list give no name.
        return updatedFavoritePickupPlayerCodeList.value.mapNotNull { code ->
            pickupPlayerListItems.value?.firstOrNull { it.playerCode == code }?.name
        }
    }

    companion object {

        private const val MAXIMUM_PLAYER_CODE = 5

        /**
         * The creation extras must hold the application under APPLICATION_KEY, where it is cast to
         * MAApplication to reach its repository.
         */
        val factory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(PickupPlayerDialogViewModel::class) {
                val application = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as MAApplication
                val lionsPickupPlayerRepository = application.appContainer.lionsPickupPlayerRepository
                PickupPlayerDialogViewModel(lionsPickupPlayerRepository)
            }
        }.build()
    }
}
