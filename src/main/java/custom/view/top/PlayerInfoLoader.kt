/*
 * Delegates to the pickup player repository's getPlayerInfoList and suspends until it returns.
 */
package custom.view.top

// Top -> 選手インフォ通信
internal suspend fun loadPlayerInfoList(
    model: TopViewModel
){
    model.lionsPickupPlayerRepository.getPlayerInfoList()
}
