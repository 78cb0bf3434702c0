/*
 * Runs the lottery request for the batting game result screen and exposes its outcome through two
 * state flows. executeLottery sets a point cause on the repository, then calls the repository on
 * the IO dispatcher and passes the status and response pair to a callback. That callback publishes
 * either the response or an error message. The job goes to setJob from the base class.
 */
package custom.view.game.batting_game.batting_game_result

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.seldedex.ma2.app.MAApplication
import custom.view.base.BaseViewModel
import jp.co.telvario.lions.Status
import jp.co.telvario.lions.api.game.response.LionsGameExecuteLotteryResponse
import jp.co.telvario.lions.model.game.LionsGameRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BattingGameResultViewModel(
    private val lionsGameRepository: LionsGameRepository
) : BaseViewModel() {
    companion object {
        /**
         * The repository comes from the application container, so the cast fails unless the
         * application object is an MAApplication.
         */
        val Factory = viewModelFactory {
            initializer {
                val app =
                    this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as MAApplication
                val lionsGameRepository = app.appContainer.lionsGameRepository
                BattingGameResultViewModel(lionsGameRepository)
            }
        }
    }

    private val _executeLotteryResponse = MutableStateFlow<LionsGameExecuteLotteryResponse?>(null)
    val executeLotteryResponse: StateFlow<LionsGameExecuteLotteryResponse?> = _executeLotteryResponse

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage

    fun executeLottery(lotteryId: String) {
        // This runs synchronously before the coroutine is launched, so the cause is already set
        // when the repository call runs.
        lionsGameRepository.setPointCause1("G3")
        setJob(
            viewModelScope.launch(Dispatchers.IO) {
                // An id that is not a number ("null" or "") is sent as 0, as the pitch screen does.
                val pairResponse =
                    lionsGameRepository.executeLottery(lotteryId.toIntOrNull() ?: 0)
                onApiExecuteLotteryResponseCallback(pairResponse)
            }
        )
    }

    private fun onApiExecuteLotteryResponseCallback(pairResponse: Pair<Status, LionsGameExecuteLotteryResponse>) {
        when (pairResponse.first) {
            Status.SUCCESS -> _executeLotteryResponse.value = pairResponse.second
            Status.API_ERROR_WITH_MESSAGE -> {
                // A null message leaves the previous error value unchanged.
                pairResponse.second.errorMessage?.let {
                    _errorMessage.value = it
                }
            }

            else -> {
                // Any other status publishes an empty string. StateFlow drops values equal to its
                // current one, so a second such failure emits nothing new.
                _errorMessage.value = ""
            }
        }
    }
}
