/*
 * Declares a Retrofit interface that fetches JSON files for the top screen. The paths have no
 * leading slash, so they resolve relative to the base URL's path. Standings and batter and pitcher
 * results come back as string-keyed maps, while news and players come back as lists.
 */
package jp.co.telvario.lions.api.top

import custom.view.top.model.MatchStatus
import custom.view.top.model.News
import custom.view.top.model.PlayerInfo
import custom.view.top.model.RankingTeam
import custom.view.top.model.ResultBatter
import custom.view.top.model.ResultPitcher

import retrofit2.Response
import retrofit2.http.GET

interface LionsTopService {

    @GET("game_match_status.json")
    suspend fun getMatchStatus(): Response<MatchStatus>

    @GET("news.json")
    suspend fun getNewsList(): Response<List<News>>

    @GET("team_standings.json")
    suspend fun getTeamStandings(): Response<Map<String, RankingTeam>>

    @GET("player_info.json")
    suspend fun getPlayerInfoList(): Response<List<PlayerInfo>>

    @GET("result_batter.json")
    suspend fun getResultBatterList(): Response<Map<String, ResultBatter>>

    @GET("result_pitcher.json")
    suspend fun getResultPitcherList(): Response<Map<String, ResultPitcher>>

}
