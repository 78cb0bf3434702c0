/*
 * Fetches the stamp rally list on the IO dispatcher and publishes it through a read-only state
 * flow that starts as an empty list. Both failure callbacks, the API error and the exception,
 * reset the list to empty, so collectors see an empty list after any failure. The companion
 * factory builds instances without arguments for ViewModelProvider.
 */
package custom.view.game

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.seldedex.ma2.stamp.NautilusStamp
import com.seldedex.ma2.stamp.StampApiError
import com.seldedex.ma2.stamp.StampRally
import custom.view.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class GameListViewModel : BaseViewModel() {

    private val _stampRallyList = MutableStateFlow<List<StampRally>>(emptyList())
    val stampRallyList: StateFlow<List<StampRally>> = _stampRallyList

    companion object {
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                GameListViewModel()
            }
        }
    }

    fun getStampRallyList() {
        // The coroutine is cancelled when the view model is cleared, and calling this again starts
        // another request, so whichever callback runs last sets the list.
        viewModelScope.launch(Dispatchers.IO) {
            NautilusStamp.getStampRallyList(
                userId = null,
                object : NautilusStamp.StampRallyListResponseListener{
                    override fun onSuccess(result: List<StampRally>) {
                        // The whole list is replaced, and StateFlow emits nothing new if the
                        // result equals the current list.
                        _stampRallyList.update { result }
                    }

                    override fun onApiProcessFailure(error: StampApiError) {
                        _stampRallyList.update { emptyList()  }
                    }

                    override fun onFailure(exception: Exception) {
                        _stampRallyList.update { emptyList()  }
                    }

                }
            )
        }
    }
}
