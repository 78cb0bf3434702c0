/*
 * Publishes the given ranking team list, null included, to the view model's _rankingTeamList flow.
 */
package custom.view.top

import custom.view.top.model.RankingTeam

import kotlinx.coroutines.flow.update

class RankingTeamListUpdater(private val model: TopViewModel) {
    suspend operator fun invoke(rankingTeamList: List<RankingTeam>?) {
        model._rankingTeamList.update { rankingTeamList }
    }
}
