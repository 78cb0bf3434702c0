/*
 * Function object returning MemberShipViewModel.factory on each call, usable wherever a
 * factory-producer lambda is expected.
 */
package custom.view.membership

import androidx.lifecycle.ViewModelProvider

internal object MemberShipViewModelFactoryProvider : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return MemberShipViewModel.factory
    }
}
