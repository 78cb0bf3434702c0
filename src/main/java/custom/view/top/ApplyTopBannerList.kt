/*
 * Builds the top banner list with the match status as the first element, followed by the banners
 * in their given order.
 */
package custom.view.top

import com.seldedex.ma2.banner.Banner
import custom.view.top.model.MatchStatus
import kotlinx.coroutines.flow.update

internal fun applyTopBannerList(
    viewModel: TopViewModel,
    pair: Pair<ArrayList<Banner>, MatchStatus>
) {
    val newList = mutableListOf<Any>()
    newList.add(pair.second)
    newList.addAll(pair.first)
    viewModel._topBannerList.update { newList }
}
