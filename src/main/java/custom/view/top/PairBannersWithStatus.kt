/*
 * Bundles a banner list with a match status so both travel together as one value.
 */
package custom.view.top

import com.seldedex.ma2.banner.Banner
import custom.view.top.model.MatchStatus

internal fun pairBannersWithStatus(
    list: ArrayList<Banner>,
    status: MatchStatus
): Pair<ArrayList<Banner>, MatchStatus> = Pair(
    first = list,
    second = status
)
