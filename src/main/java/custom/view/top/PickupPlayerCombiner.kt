/*
 * Packs the three nullable result lists, the initial-response flag and the favorite code list into
 * the nested Triple that PickupPlayerListUpdater's invoke takes, without altering any value.
 */
package custom.view.top

import custom.view.top.model.PlayerInfo
import custom.view.top.model.ResultBatter
import custom.view.top.model.ResultPitcher

class PickupPlayerCombiner {
    suspend operator fun invoke(
        listAllPlayer: List<PlayerInfo>?,
        listBatter: List<ResultBatter>?,
        listPitcher: List<ResultPitcher>?,
        initialResponse: Boolean,
        favoritePickupPlayerCodeList: List<String>
    ): Triple<Triple<List<PlayerInfo>?, List<ResultBatter>?, List<ResultPitcher>?>, Boolean, List<String>> {
        return Triple(Triple(listAllPlayer, listBatter, listPitcher), initialResponse, favoritePickupPlayerCodeList)
    }
}
