/*
 * Holds one calendar entry, either a played result or a scheduled game, with nullable text fields
 * read as they come from the files.
 */
package com.mk1.models

import org.threeten.bp.LocalDateTime

/**
 * One game of the calendar: a result (game info file) or a scheduled game (schedule file).
 */
data class GameSchedule(
    val gameDate: LocalDateTime,
    val homeTeamCode: String?,
    val visitorTeamCode: String?,
    val gameWinFlg: String?,
    val homeTotalScore: String?,
    val visitorTotalScore: String?,
    val gameStartTime: String?,
    val gameStadiumName: String?,
    val isDownloadSchedule: Int,
    val timeSchedule: String?
) {
    // The calendar reads the same values under these names (0: result, 1: schedule)
    val knowGame: Int = isDownloadSchedule
    /**
     * Both aliases are set once at construction and, being body properties, are left out of
     * equals, hashCode, toString and copy.
     */
    val gameTime: String? = timeSchedule
}
