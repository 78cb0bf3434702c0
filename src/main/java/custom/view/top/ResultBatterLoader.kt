/*
 * Delegates to the pickup player repository's getResultBatterList and suspends until it returns.
 */
package custom.view.top

// Top -> 打者結果リスト通信
internal suspend fun loadResultBatterList(
    model: TopViewModel
){
    model.lionsPickupPlayerRepository.getResultBatterList()
}
