/*
 * Exposes logout to the menu screen by passing the call to LionsUserRepository. Screens get this
 * view model through factory, which builds it with the repository taken from the application's
 * container.
 */
package custom.view.menu

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.initializer
import com.seldedex.ma2.app.MAApplication
import custom.view.base.BaseViewModel
import jp.co.telvario.lions.model.LionsUserRepository

class MenuViewModel(private val lionsUserRepository: LionsUserRepository) : BaseViewModel() {
    fun logout() {
        lionsUserRepository.logout()
    }

    companion object {
        val factory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
            initializer {
                MenuViewModel(
                    lionsUserRepository = ((this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as MAApplication).appContainer.lionsUserRepository),
                )
            }
        }.build()
    }
}
