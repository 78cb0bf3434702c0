/*
 * Loads the lottery list when created, keeps the batting-game lottery whose id matches an
 * environment-specific constant, then asks the repository whether that lottery may be played now.
 * Control runs from init to getLotteryList on an IO coroutine, then to the list callback,
 * checkInterval and the interval callback; each request's coroutine is handed to setJob. Results
 * are exposed as StateFlows. Loading stays true from the list request until the interval check
 * answers or the list request fails. isPlayable stays null until a successful check, and
 * errorMessage receives either the server text or an empty string.
 */
package custom.view.game.batting_game.batting_game_pitch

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
import jp.co.telvario.lions.api.game.response.LionsGameGetLotteryListResponse
import jp.co.telvario.lions.model.game.LionsGameRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BattingGamePitchViewModel(
    private val lionsGameRepository: LionsGameRepository,
) : BaseViewModel() {
    private val _currentLottery = MutableStateFlow<Lottery?>(null)
    val currentLottery: StateFlow<Lottery?> = _currentLottery

    private val _isPlayable = MutableStateFlow<Boolean?>(null)
    val isPlayable: StateFlow<Boolean?> = _isPlayable

    private val _isShowLoading = MutableStateFlow(false)
    val isShowLoading: StateFlow<Boolean> = _isShowLoading

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage

    // Lottery ID of the batting game, chosen by the environment
    private var lotteryIdCheck = -1

    /**
     * initLotteryIdCheck runs first so that updateCurrentLottery compares ids against the
     * environment's id rather than the initial -1.
     */
    init {
        initLotteryIdCheck()
        getLotteryList()
    }

    private fun initLotteryIdCheck() {
        // Both sandbox environments map to the dev id (87) and both public ones to the production
        // id (34); the when is used as an expression with no else branch.
        lotteryIdCheck = when (NautilusVersioning.nautilusConfig.environment) {
            DevelopmentEnvironment.SANDBOX_STAGING, DevelopmentEnvironment.SANDBOX_PRODUCTION -> BATTING_GAME_LOTTERY_ID_CHECK_DEV

            DevelopmentEnvironment.PUBLIC_STAGING, DevelopmentEnvironment.PUBLIC_PRODUCTION -> BATTING_GAME_LOTTERY_ID_CHECK_PRODUCTION
        }
    }

    private fun getLotteryList() {
        _isShowLoading.value = true
        lionsGameRepository.setPointCause1("G3")
        setJob(
            viewModelScope.launch(Dispatchers.IO) {
                // The callback runs on the IO dispatcher, so the StateFlow values it sets are
                // written from that thread.
                onApiGetLotteryListResponseCallback(lionsGameRepository.getLotteryList(null, 0))
            }
        )
    }

    private fun checkInterval() {
        lionsGameRepository.setPointCause1("G3")
        setJob(
            viewModelScope.launch(Dispatchers.IO) {
                // If no matching lottery was found, currentLottery is still null and the check is
                // sent for lottery id 0.
                onApiCheckIntervalResponseCallback(
                    lionsGameRepository.checkInterval(
                        currentLottery.value?.lotteryId ?: 0
                    )
                )
            }
        )
    }

    private fun onApiGetLotteryListResponseCallback(
        pairResponse: Pair<Status, LionsGameGetLotteryListResponse>
    ) {
        when (pairResponse.first) {
            Status.SUCCESS -> {
                updateCurrentLottery(pairResponse.second)
                // The interval check starts only after a successful list, so loading stays true
                // until its callback clears it.
                checkInterval()
            }

            Status.API_ERROR_WITH_MESSAGE -> {
                val errorMessage = pairResponse.second.errorMessage
                // A null server message leaves errorMessage as it was; only loading is cleared.
                if (errorMessage != null) {
                    _errorMessage.value = errorMessage
                }
                _isShowLoading.value = false
            }

            else -> {
                // An empty string, not null, marks a failure that has no server text.
                _errorMessage.value = ""
                _isShowLoading.value = false
            }
        }
    }

    private fun onApiCheckIntervalResponseCallback(
        pairResponse: Pair<Status, LionsGameCheckIntervalResponse>
    ) {
        val status = pairResponse.first
        // Loading is cleared before the status is inspected, so every outcome of the interval
        // check ends it.
        _isShowLoading.value = false
        when (status) {
            Status.SUCCESS -> {
                val checkResult = pairResponse.second.checkResult
                // This is the only place isPlayable is written.
                _isPlayable.value = checkResult
            }

            Status.API_ERROR_WITH_MESSAGE -> {
                val errorMessage = pairResponse.second.errorMessage
                if (errorMessage != null) {
                    _errorMessage.value = errorMessage
                }
            }

            else -> {
                _errorMessage.value = ""
            }
        }
    }

    private fun updateCurrentLottery(getLotteryListResponse: LionsGameGetLotteryListResponse) {
        // Every item is scanned without stopping early. If several items share the id, the last
        // one wins. If none match or items is null, currentLottery keeps its previous value.
        getLotteryListResponse.items?.forEach { lottery ->
            if (lottery.lotteryId == lotteryIdCheck) {
                _currentLottery.value = lottery
            }
        }
    }

    companion object {
        private const val BATTING_GAME_LOTTERY_ID_CHECK_DEV = 87
        private const val BATTING_GAME_LOTTERY_ID_CHECK_PRODUCTION = 34

        /**
         * The factory takes the repository from the application's container; the cast throws
         * ClassCastException if the Application is not an MAApplication.
         */
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application =
                    (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as MAApplication)
                val lionsGameRepository = application.appContainer.lionsGameRepository
                BattingGamePitchViewModel(lionsGameRepository = lionsGameRepository)
            }
        }
    }
}
