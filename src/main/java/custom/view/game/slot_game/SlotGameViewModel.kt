/*
 * Loads the lottery list when created, keeps the entry whose id matches an environment-specific
 * constant, then asks whether that lottery can be played now and exposes every outcome through
 * read-only state flows. Control runs init, then the list request; on success the list callback
 * picks the lottery and chains the interval check, whose result fills isPlayable. The UI calls
 * executeLottery separately, and it reads the lottery chosen earlier. The loading flag spans the
 * list request and the interval check together, and failures surface either as the API's message
 * or as an empty string.
 */
package custom.view.game.slot_game

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.appversioning.NautilusVersioning
import com.seldedex.ma2.core.DevelopmentEnvironment

import custom.view.base.BaseViewModel

import jp.co.telvario.lions.Status
import jp.co.telvario.lions.api.game.model.Lottery
import jp.co.telvario.lions.api.game.response.LionsGameCheckIntervalResponse
import jp.co.telvario.lions.api.game.response.LionsGameExecuteLotteryResponse
import jp.co.telvario.lions.api.game.response.LionsGameGetLotteryListResponse
import jp.co.telvario.lions.model.game.LionsGameRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SlotGameViewModel(private val lionsGameRepository: LionsGameRepository) : BaseViewModel() {
    private val _currentLottery: MutableStateFlow<Lottery?> = MutableStateFlow(null)
    private val _executeLotteryResponse: MutableStateFlow<LionsGameExecuteLotteryResponse?> = MutableStateFlow(null)
    private val _isPlayable: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    private val _isShowLoading = MutableStateFlow(false)
    private val _errorMessage: MutableStateFlow<String?> = MutableStateFlow(null)

    /**
     * Stays -1 until initLotteryIdCheck runs, so no lottery can match before then.
     */
    private var lotteryIdCheck = -1

    val currentLottery: StateFlow<Lottery?> = _currentLottery
    val executeLotteryResponse: StateFlow<LionsGameExecuteLotteryResponse?> = _executeLotteryResponse
    val isPlayable: StateFlow<Boolean?> = _isPlayable
    val isShowLoading: StateFlow<Boolean> = _isShowLoading
    val errorMessage: StateFlow<String?> = _errorMessage

    /**
     * The id must be set before the list request starts, because the list callback compares
     * against it.
     */
    init {
        initLotteryIdCheck()
        getLotteryList()
    }

    private fun initLotteryIdCheck() {
        // The when covers all four environments: both public ones give 33, both sandbox ones give
        // 86.
        lotteryIdCheck = when (NautilusVersioning.nautilusConfig.environment) {
            DevelopmentEnvironment.PUBLIC_STAGING,
            DevelopmentEnvironment.PUBLIC_PRODUCTION ->
                SLOT_GAME_LOTTERY_ID_CHECK_PRODUCTION

            DevelopmentEnvironment.SANDBOX_STAGING,
            DevelopmentEnvironment.SANDBOX_PRODUCTION ->
                SLOT_GAME_LOTTERY_ID_CHECK_DEV
        }
    }

    private fun getLotteryList() {
        // Stays true through the list request and the interval check that follows it; it is
        // cleared only in the list callback's failure branches or in the interval callback.
        _isShowLoading.value = true
        lionsGameRepository.setPointCause1("D0")
        setJob(
            viewModelScope.launch(Dispatchers.IO) {
                val res = lionsGameRepository.getLotteryList(null, 0)
                onApiGetLotteryListResponseCallback(res)
            }
        )
    }

    private fun checkInterval() {
        lionsGameRepository.setPointCause1("D0")
        setJob(
            viewModelScope.launch(Dispatchers.IO) {
                // If no lottery matched, id 0 is sent.
                val lotteryId = currentLottery.value?.lotteryId ?: 0
                val res = lionsGameRepository.checkInterval(lotteryId)
                onApiCheckIntervalResponseCallback(res)
            }
        )
    }

    fun executeLottery() {
        lionsGameRepository.setPointCause1("D0")
        setJob(
            viewModelScope.launch(Dispatchers.IO) {
                val lotteryId = currentLottery.value?.lotteryId ?: 0
                val res = lionsGameRepository.executeLottery(lotteryId)
                onApiExecuteLotteryResponseCallback(res)
            }
        )
    }

    /**
     * Runs on the IO dispatcher; StateFlow value assignment is thread-safe, so no switch to the
     * main thread is made.
     */
    private fun onApiGetLotteryListResponseCallback(pairResponse: Pair<Status, LionsGameGetLotteryListResponse>) {
        when (pairResponse.first) {
            Status.SUCCESS -> {
                updateCurrentLottery(pairResponse.second)
                // Called after updateCurrentLottery inside the same coroutine, so the new
                // coroutine reads the lottery just set. It runs even when nothing matched.
                checkInterval()
            }

            Status.API_ERROR_WITH_MESSAGE -> {
                // A null message leaves the previous error unchanged, though loading still ends.
                pairResponse.second.errorMessage?.let { _errorMessage.value = it }
                _isShowLoading.value = false
            }

            else -> {
                // StateFlow drops equal values, so a second failure after one that already set an
                // empty string emits nothing new.
                _errorMessage.value = ""
                _isShowLoading.value = false
            }
        }
    }

    private fun onApiCheckIntervalResponseCallback(pairResponse: Pair<Status, LionsGameCheckIntervalResponse>) {
        // Cleared first, whatever the status, ending the loading state begun in getLotteryList.
        _isShowLoading.value = false
        when (pairResponse.first) {
            Status.SUCCESS -> {
                _isPlayable.value = pairResponse.second.checkResult
            }

            Status.API_ERROR_WITH_MESSAGE -> {
                pairResponse.second.errorMessage?.let { _errorMessage.value = it }
            }

            else -> _errorMessage.value = ""
        }
    }

    /**
     * Unlike the other callbacks, this one never touches the loading flag and ignores network
     * errors.
     */
    private fun onApiExecuteLotteryResponseCallback(pairResponse: Pair<Status, LionsGameExecuteLotteryResponse>) {
        when (pairResponse.first) {
            Status.SUCCESS -> {
                _executeLotteryResponse.value = pairResponse.second
            }

            Status.API_ERROR_WITH_MESSAGE -> {
                pairResponse.second.errorMessage?.let { _errorMessage.value = it }
            }

            Status.NETWORK_ERROR ->
                // when network error, don't do any thing
                Unit

            else -> {
                _errorMessage.value = ""
            }
        }
    }

    private fun updateCurrentLottery(getLotteryListResponse: LionsGameGetLotteryListResponse) {
        // A null item list changes nothing. If several items match, the last one wins. If none
        // match, the previous value, null at first, is kept.
        getLotteryListResponse.items?.forEach { lottery ->
            if (lottery.lotteryId != null && lottery.lotteryId == lotteryIdCheck) {
                _currentLottery.value = lottery
            }
        }
    }

    companion object {
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The cast throws if the application is not an MAApplication.
                val application = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as MAApplication)
                val lionsGameRepository = application.appContainer.lionsGameRepository
                SlotGameViewModel(
                    lionsGameRepository = lionsGameRepository
                )
            }
        }

        private const val SLOT_GAME_LOTTERY_ID_CHECK_PRODUCTION = 33
        private const val SLOT_GAME_LOTTERY_ID_CHECK_DEV = 86
    }
}
