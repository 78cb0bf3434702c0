package custom.view.top

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.seldedex.ma2.app.MAApplication

/**
 * Positional order of the six repositories must match the TopViewModel constructor. The cast
 * throws ClassCastException unless the Application is MAApplication.
 */
internal val PlayerInfoModelFactory: (CreationExtras) -> TopViewModel = {
    val app = it[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as MAApplication
    val rep1 =  app.appContainer.lionsUserRepository
    val rep2 =  app.appContainer.lionsMatchStatusRepository
    val rep3 =  app.appContainer.lionsNewsRepository
    val rep4 =  app.appContainer.lionsPickupPlayerRepository
    val rep5 =  app.appContainer.lionsRankingRepository
    val rep6 =  app.appContainer.lionsNewItemsRepository
    TopViewModel(rep1, rep2, rep3, rep4, rep5, rep6)
}
