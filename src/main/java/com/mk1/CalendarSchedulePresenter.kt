/*
 * Fetches two JSON files in turn, game results and then the game schedule, turns each entry into a
 * GameSchedule in one shared list, and hands that list to the view. downloadFileGameInfo checks
 * the network, shows loading and starts the results download. Whether that download succeeds or
 * fails, its listener calls downloadFileGameSchedule, whose listener hides loading and binds the
 * list. Entries from the results file get isDownloadSchedule 0 and a null timeSchedule, while
 * those from the schedule file get 1 and their gameTime text.
 */
package com.mk1

import android.content.Context
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.google.gson.JsonParser
import com.lv.imanara.core.base.util.LogUtil
import com.mk1.models.GameSchedule
import com.mk1.utils.FileUtils
import com.mk1.utils.singleFormatter
import java.io.FileInputStream
import java.io.InputStreamReader
import org.json.JSONObject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class CalendarSchedulePresenter(
    private var context: Context,
    private var calendarView: CalendarScheduleContract.View
) : CalendarScheduleContract.Presenter {

    /**
     * Both downloads share this list: results are appended first, then schedule entries, and the
     * same list object is passed to bindDownloadFile. Nothing in this class removes entries, so
     * each call to downloadFileGameInfo adds to whatever earlier calls left.
     */
    private val listGameSchedule: MutableList<GameSchedule> = java.util.ArrayList()

    // Game results are loaded first; the schedule download then appends to the same list and binds it.
    override fun downloadFileGameInfo() {
        context.let {
            // Without a network, neither download starts. The view gets the list as it stands,
            // which is empty on a first call, and then the network error. showLoading is never
            // called on this path, so no hideLoading is needed.
            if (!FileUtils.isNetworkAvailable(it)) {
                calendarView.bindDownloadFile(listGameSchedule)
                calendarView.showNetWorkError()
                return
            }
            calendarView.showLoading()
            // The results file is fetched to FileUtils.localFileGameScheduleResult under the name
            // game_schedule_result.json. The parser below opens the file returned by
            // FileUtils.getFileGameScheduleResultDownLoader().
            FileUtils.downloadFile(
                FileUtils.getGameInfoUrl(it),
                FileUtils.localFileGameScheduleResult,
                "game_schedule_result.json",
                object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        try {
                            val parser = JsonParser()
                            // The file is parsed with Gson, turned back into text and parsed again
                            // as an org.json JSONObject, so only valid JSON gets past this point.
                            // Any failure here lands in the outer catch.
                            val json = parser.parse(InputStreamReader(FileInputStream(FileUtils.getFileGameScheduleResultDownLoader()), "UTF-8"))
                            val gameResultTxt = json.toString()
                            val gameObject = JSONObject(gameResultTxt)
                            // If the game_info key is missing, nothing is added, and control still
                            // falls through to the schedule download.
                            if (gameObject.has("game_info")) {
                                val jsonObject = gameObject.getJSONObject("game_info")
                                val keys = jsonObject.keys()

                                while (keys.hasNext()) {
                                    val key = keys.next()
                                    if (jsonObject.has(key)) {
                                        val currentDynamicValue = jsonObject.get(key)
                                        val item = currentDynamicValue.toString()
                                        // Each value under game_info is expected to be a JSON
                                        // object for one game. The key itself is only used to
                                        // fetch that value.
                                        val objectGame = JSONObject(item)

                                        // Absent fields become empty strings. A present field that
                                        // is not a JSON string makes the cast throw, and the outer
                                        // catch takes it, which ends the loop and drops every
                                        // later entry in this file.
                                        val gameDate = if (objectGame.has("gameDate")) objectGame.get("gameDate") as String else ""
                                        val gameTime = if (objectGame.has("gameTime")) objectGame.get("gameTime") as String else ""
                                        val homeTeamCode = if (objectGame.has("homeTeamCode")) objectGame.get("homeTeamCode") as String else ""
                                        val awayTeamCode = if (objectGame.has("visitorTeamCode")) objectGame.get("visitorTeamCode") as String else ""
                                        val gameWinFlg = if (objectGame.has("gameWinFlg")) objectGame.get("gameWinFlg") as String else ""
                                        val homeTotalScore = if (objectGame.has("homeTotalScore")) objectGame.get("homeTotalScore") as String else ""
                                        val awayTotalScore = if (objectGame.has("visitorTotalScore")) objectGame.get("visitorTotalScore") as String else ""
                                        val time = if (objectGame.has("gameStartTime")) objectGame.get("gameStartTime") as String else ""
                                        val gameStadiumName = if (objectGame.has("gameStadiumName")) objectGame.get("gameStadiumName") as String else ""
                                        try {
                                            // Date and time are joined with one space and parsed
                                            // with singleFormatter. If the parse fails, for
                                            // example because a missing field left a part empty,
                                            // the inner catch skips only this game and the loop
                                            // goes on.
                                            val date = LocalDateTime.parse(
                                                "$gameDate $gameTime",
                                                singleFormatter
                                            ).atZone(
                                                ZoneId.of("Asia/Tokyo")
                                            ).toLocalDateTime()
                                            listGameSchedule.add(
                                                GameSchedule(
                                                    gameDate = date,
                                                    homeTeamCode = homeTeamCode,
                                                    visitorTeamCode = awayTeamCode,
                                                    gameWinFlg = gameWinFlg,
                                                    homeTotalScore = homeTotalScore,
                                                    visitorTotalScore = awayTotalScore,
                                                    gameStartTime = time,
                                                    gameStadiumName = gameStadiumName,
                                                    isDownloadSchedule = 0,
                                                    timeSchedule = null
                                                )
                                            )
                                        } catch (e: Exception) {
                                            LogUtil.e("error catch Exception $e")
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            LogUtil.e("error catch Exception $e")
                        }
                        // This call sits after the try, so the schedule is still downloaded when
                        // parsing the results failed.
                        downloadFileGameSchedule()
                    }

                    override fun onError(error: Error) {
                        // A failed results download is not reported to the view. The schedule
                        // download runs anyway, and the list may end up holding only schedule
                        // entries.
                        downloadFileGameSchedule()
                    }
                }
            )
        }
    }

    /**
     * This is the second step of the chain and is reached only from the results listener, so
     * showLoading has already been called. Both of its outcomes end with hideLoading and
     * bindDownloadFile.
     */
    private fun downloadFileGameSchedule() {
        context.let {
            FileUtils.downloadFile(
                FileUtils.getGameScheduleUrl(it),
                FileUtils.localFileGameSchedule,
                "game_schedule.json",
                object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        try {
                            val parser = JsonParser()
                            val json = parser.parse(InputStreamReader(FileInputStream(FileUtils.getFileGameScheduleDownLoader()), "UTF-8"))
                            val gameResultTxt = json.toString()
                            val gameObject = JSONObject(gameResultTxt)
                            // This is the same walk as for game_info, done over this file's
                            // game_schedule object.
                            if (gameObject.has("game_schedule")) {
                                val jsonObject = gameObject.getJSONObject("game_schedule")
                                val keys = jsonObject.keys()

                                while (keys.hasNext()) {
                                    val key = keys.next()
                                    if (jsonObject.has(key)) {
                                        val currentDynamicValue = jsonObject.get(key)
                                        val item = currentDynamicValue.toString()
                                        val objectGame = JSONObject(item)

                                        val gameDate = if (objectGame.has("gameDate")) objectGame.get("gameDate") as String else ""
                                        val gameTime = if (objectGame.has("gameTime")) objectGame.get("gameTime") as String else ""
                                        // In this file the team codes are read as JSON integers
                                        // and turned into text, whereas the results file gives
                                        // them as strings. A string value here makes the cast
                                        // throw and ends parsing of the remaining entries.
                                        val homeTeamCode = if (objectGame.has("homeTeamCode")) (objectGame.get("homeTeamCode") as Int).toString() else ""
                                        val awayTeamCode = if (objectGame.has("visitorTeamCode")) (objectGame.get("visitorTeamCode") as Int).toString() else ""
                                        val gameWinFlg = if (objectGame.has("gameWinFlg")) objectGame.get("gameWinFlg") as String else ""
                                        val homeTotalScore = if (objectGame.has("homeTotalScore")) objectGame.get("homeTotalScore") as String else ""
                                        val awayTotalScore = if (objectGame.has("visitorTotalScore")) objectGame.get("visitorTotalScore") as String else ""
                                        val time = if (objectGame.has("gameStartTime")) objectGame.get("gameStartTime") as String else ""
                                        val gameStadiumName = if (objectGame.has("gameStadiumName")) objectGame.get("gameStadiumName") as String else ""
                                        try {
                                            val date = LocalDateTime.parse(
                                                "$gameDate $gameTime",
                                                singleFormatter
                                            ).atZone(
                                                ZoneId.of("Asia/Tokyo")
                                            ).toLocalDateTime()
                                            // Schedule entries carry isDownloadSchedule 1 and keep
                                            // the raw gameTime text in timeSchedule, while results
                                            // entries use 0 and null.
                                            listGameSchedule.add(
                                                GameSchedule(
                                                    gameDate = date,
                                                    homeTeamCode = homeTeamCode,
                                                    visitorTeamCode = awayTeamCode,
                                                    gameWinFlg = gameWinFlg,
                                                    homeTotalScore = homeTotalScore,
                                                    visitorTotalScore = awayTotalScore,
                                                    gameStartTime = time,
                                                    gameStadiumName = gameStadiumName,
                                                    isDownloadSchedule = 1,
                                                    timeSchedule = gameTime
                                                )
                                            )
                                        } catch (e: Exception) {
                                            LogUtil.e("error catch Exception $e")
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            LogUtil.e("error catch Exception $e")
                        }
                        // Loading is hidden before binding. By this point the list holds the
                        // parsed results entries plus whatever schedule entries parsed.
                        calendarView.hideLoading()
                        calendarView.bindDownloadFile(listGameSchedule)
                    }

                    override fun onError(error: Error) {
                        // serverErrorMessage may be null, which the View's String? parameter
                        // accepts. The view still receives the list built so far, which holds only
                        // results entries and may be empty.
                        calendarView.showErrorMessage(error.serverErrorMessage)
                        calendarView.hideLoading()
                        calendarView.bindDownloadFile(listGameSchedule)
                    }
                }
            )
        }
    }
}
