package custom.view.membership

import androidx.lifecycle.ViewModelProvider
import custom.view.top.TopViewModel

internal object TopViewModelFactoryProvider : () -> ViewModelProvider.Factory {

    /**
     * Hands out TopViewModel.Factory on every call, whatever the owner.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return TopViewModel.Factory
    }
}
