package custom.view.membership

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each task runs in its own coroutine, so one suspending never holds up the others; all end when
 * this scope is cancelled.
 */
internal fun CoroutineScope.observeViewModelCollector(fragment: MemberShipFragment) {
    launch(block = observeViewModelTask1(fragment))
    launch(block = observeViewModelTask2(fragment))
    launch(block = observeViewModelTask3(fragment))
    launch(block = observeViewModelTask4(fragment))
    launch(block = observeViewModelTask5(fragment))
    launch(block = observeViewModelTask6(fragment))
    launch(block = observeViewModelTask7(fragment))
    launch(block = observeViewModelTask8(fragment))
    launch(block = observeViewModelTask9(fragment))
    launch(block = observeViewModelTask10(fragment))
    launch(block = observeViewModelTask11(fragment))
}
