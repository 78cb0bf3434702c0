/*
 * Starts every fragment observer as its own child coroutine in the receiving scope, so they run
 * concurrently. The function returns at once, and all of these coroutines are cancelled together
 * with the scope.
 */
package custom.view.membership

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.observeViewModelCollector(fragment: MemberShipFragment) {
    // Each observe call builds its block before launch runs. Unless the scope has a SupervisorJob,
    // a failure in one child cancels its siblings.
    launch(block = observeLoadingChange(fragment))
    launch(block = observeNameChange(fragment))
    launch(block = observeSavingPointChange(fragment))
    launch(block = observePointRateChange(fragment))
    launch(block = observeDispNoChange(fragment))
    launch(block = observeStatusChange(fragment))
    launch(block = observeIsGetMemberSettingCollectionCardErrorChange(fragment))
    launch(block = observeFinishLoadDataChange(fragment))
    launch(block = observeBiggestBannerHeightChange(fragment))
    launch(block = observeLoadingBannerMembershipChange(fragment))
    launch(block = observeBannerMembershipChange(fragment))
}
