/*
 * Requests the pitcher result list from the view model's pickup player repository.
 */
package custom.view.top

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchPickupPitcherList(
    viewModel: TopViewModel
) {
    viewModel.lionsPickupPlayerRepository.getResultPitcherList()
}
