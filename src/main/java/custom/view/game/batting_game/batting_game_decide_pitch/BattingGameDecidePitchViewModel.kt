/*
 * Holds the selected pitch position, where -1 means nothing is selected, and a flag that enables
 * the decide action. The flag turns on with the first non-negative position and nothing here turns
 * it back off, even if -1 is set later.
 */
package custom.view.game.batting_game.batting_game_decide_pitch

import custom.view.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class BattingGameDecidePitchViewModel : BaseViewModel() {
    private val _currentSelectedPosition = MutableStateFlow(-1)
    val currentSelectedPosition: StateFlow<Int> = _currentSelectedPosition

    private val _isDecideEnable: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isDecideEnable: StateFlow<Boolean> = _isDecideEnable

    fun setCurrentSelectedPosition(position: Int) {
        _currentSelectedPosition.update { position }
        if (_currentSelectedPosition.value >= 0) {
            _isDecideEnable.update { true }
        }
    }
}
