/*
 * Returns the view-model store of the lazily resolved owner, which forces the owner's creation on
 * the first call.
 */
package custom.view.membership

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProvider1(val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
