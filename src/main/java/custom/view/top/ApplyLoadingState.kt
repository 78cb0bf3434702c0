/*
 * Loading becomes true when any flag is true; an empty array gives false.
 */
package custom.view.top

import kotlinx.coroutines.flow.update

internal fun applyLoadingState(
    viewModel: TopViewModel,
    flags: Array<Boolean>
) {
    viewModel._isLoading.update { flags.any { flag -> flag } }
}
