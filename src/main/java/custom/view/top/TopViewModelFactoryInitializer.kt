/*
 * Builds a TopViewModel from CreationExtras. It reads the application stored under
 * APPLICATION_KEY, casts it to MAApplication, and takes six repositories from its appContainer.
 */
package custom.view.top

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.seldedex.ma2.app.MAApplication

internal val TopViewModelFactoryInitializer: (CreationExtras) -> TopViewModel = {
    val app = it[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as MAApplication
    val userRepository =  app.appContainer.lionsUserRepository
    val matchStatusRepository =  app.appContainer.lionsMatchStatusRepository
    val newsRepository =  app.appContainer.lionsNewsRepository
    val pickupPlayerRepository =  app.appContainer.lionsPickupPlayerRepository
    val rankingRepository =  app.appContainer.lionsRankingRepository
    val newItemsRepository =  app.appContainer.lionsNewItemsRepository
    TopViewModel(userRepository, matchStatusRepository, newsRepository, pickupPlayerRepository, rankingRepository, newItemsRepository)
}
