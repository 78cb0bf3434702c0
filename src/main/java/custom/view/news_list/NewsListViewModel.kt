/*
 * Exposes the news repository's download-error flag to the UI as a read-only StateFlow, and
 * supplies a factory that builds this view model from the application's shared container.
 */
package custom.view.news_list

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.seldedex.ma2.app.MAApplication

import custom.view.base.BaseViewModel

import jp.co.telvario.lions.model.top.LionsNewsRepository

import kotlinx.coroutines.flow.StateFlow

class NewsListViewModel(
    lionsNewsRepository: LionsNewsRepository
) : BaseViewModel() {

    /**
     * The repository's own flow instance is assigned, so observers see its updates directly.
     */
    val isDownloadNewsFileError: StateFlow<Boolean> = lionsNewsRepository.isDownloadNewsFileError

    companion object {
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The cast throws if the running application is not an MAApplication.
                val application =
                    (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as MAApplication)
                val lionsNewsRepository = application.appContainer.lionsNewsRepository
                NewsListViewModel(lionsNewsRepository)
            }
        }
    }
}
