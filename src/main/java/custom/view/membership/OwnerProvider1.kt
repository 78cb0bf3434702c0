/*
 * Casts whatever the producer returns to ViewModelStoreOwner, so a null or non-owner result makes
 * the cast throw.
 */
package custom.view.membership

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider1(val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {

    override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
