package custom.view.membership

import kotlinx.coroutines.delay

// Waits 300 ms once loading has finished.
internal suspend fun onLoadingChangeDelay(loading: Boolean) {
    // While loading is true this returns at once; only the switch to false waits.
    if (!loading) delay(300)
}
