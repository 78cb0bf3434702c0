/*
 * Builds TopViewModel's pickup display state from combined player info, batting and pitching
 * results. It keeps players whose number passes isLessThan100, who have no post and whose
 * archiveYear is the current year, and publishes them as list items. It then walks the favorite
 * codes, attaching each matched player's result and grouping by position. Codes matching no kept
 * player are blanked in the stored favorites. Pitchers, catchers, infielders and outfielders are
 * then published in that order with the flag.
 */
package custom.view.top

import com.seldedex.ma2.server_time.NautilusServerTime

import custom.view.top.model.PickupPlayer
import custom.view.top.model.PickupPlayerType
import custom.view.top.model.PlayerInfo
import custom.view.top.model.ResultBatter
import custom.view.top.model.ResultPitcher
import custom.view.top.model.toPickupPlayerListItem
import custom.view.top.model.toPickupPlayerWithResultBatter
import custom.view.top.model.toPickupPlayerWithResultPitcher

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class PickupPlayerListUpdater(private val scope: CoroutineScope, private val model: TopViewModel) {

    suspend operator fun invoke(
        triple: Triple<Triple<List<PlayerInfo>?, List<ResultBatter>?, List<ResultPitcher>?>, Boolean, List<String>>
    ) {
        val pickupPlayers = triple.first.first
        val pickupBatters = triple.first.second
        val pickupPitchers = triple.first.third


        val listPickupPlayer = ArrayList<PlayerInfo>()

        // The year comes from server time parsed with a numeric offset such as +0900; if the
        // server time or its string is null, the device clock is used, but a string not matching
        // the pattern throws.
        val zonedDateTime = NautilusServerTime.now()?.dateTimeString?.let {
            ZonedDateTime.parse(it, DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ssZ").withLocale(Locale.JAPAN))

        } ?: ZonedDateTime.now()
        val currentYear = zonedDateTime.year

        pickupPlayers?.let { list ->
            val filterList = list.filter {
                // 背番号100未満の選手のみ対象
                model.isLessThan100(it.playerNumber)
            }.filter {
                // A null archiveYear gives null, which never equals currentYear, so that player is
                // dropped.
                it.post.isNullOrEmpty() && it.archiveYear?.toInt() == currentYear
            }

            listPickupPlayer.addAll(filterList)
        }

        val listPickupPlayerItem = listPickupPlayer.map {
            it.toPickupPlayerListItem()
        }

        model._pickupPlayerListItems.update { listPickupPlayerItem }

        val resultList = ArrayList<PickupPlayer>()
        val pitchers = ArrayList<PickupPlayer>()
        val catchers = ArrayList<PickupPlayer>()
        val infielders = ArrayList<PickupPlayer>()
        val outfielders = ArrayList<PickupPlayer>()

        val removeList = ArrayList<String>()
        // triple.third holds the favorite codes; each must match a kept player, otherwise it is
        // queued for blanking.
        triple.third.forEach { code ->
            val pickupInfo = listPickupPlayer.find { it.playerCode == code }
            if (pickupInfo == null) {
                // ピックアップ選手リストに存在しないためリストを削除
                if (code.isNotEmpty()) {
                    removeList.add(code)
                }
            } else {
                if (pickupInfo.position == PickupPlayerType.PITCHER.position) {
                    val pitcher = pickupPitchers?.find { it.playerCode == pickupInfo.playerCode }
                    pitchers.add(Pair(pickupInfo, pitcher).toPickupPlayerWithResultPitcher())
                    // Resorting after every add keeps each group ordered by number; the result
                    // equals one sort after the loop.
                    pitchers.sortWith(PitcherNumberComparator())
                } else {
                    val batter = pickupBatters?.find { it.playerCode == pickupInfo.playerCode }
                    val pickupItem = Pair(pickupInfo, batter).toPickupPlayerWithResultBatter()
                    when (pickupInfo.position) {
                        PickupPlayerType.CATCHER.position -> {
                            catchers.add(pickupItem)
                            catchers.sortWith(CatcherNumberComparator())
                        }

                        PickupPlayerType.INFIELDER.position -> {
                            infielders.add(pickupItem)
                            infielders.sortWith(InfielderNumberComparator())
                        }

                        else -> {
                            outfielders.add(pickupItem)
                            outfielders.sortWith(OutfielderNumberComparator())
                        }
                    }
                }
            }
        }

        // Favorites are rewritten only when some player was kept, so an empty pickup list never
        // blanks them.
        if (listPickupPlayer.isNotEmpty() && removeList.isNotEmpty()) {
            val newList = triple.third.toMutableList()
            newList.forEachIndexed { index, item ->
                if (removeList.contains(item)) {
                    // Codes are blanked in place rather than removed, so the list keeps its length
                    // and slots: [A, B, C] with B unmatched is saved as [A, "", C].
                    newList[index] = ""
                }
            }
            model.lionsPickupPlayerRepository.setFavoritePickupPlayerCodeList(newList)
        }

        resultList.addAll(pitchers)
        resultList.addAll(catchers)
        resultList.addAll(infielders)
        resultList.addAll(outfielders)

        // triple.second is the initial-response flag, published alongside the grouped list.
        model._pickupPlayerListAndErrorPair.update { Pair(resultList, triple.second) }

    }
}
