/*
 * Merges boolean flows into arrays holding each flow's latest value, in input order.
 */
package custom.view.top

import kotlinx.coroutines.flow.Flow

internal fun loadingFlagsFlow(
    flows: Array<Flow<Boolean>>
): Flow<Array<Boolean>> = kotlinx.coroutines.flow.combine(
    *flows,
    transform = { args -> args }
)
