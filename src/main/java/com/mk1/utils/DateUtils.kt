/*
 * Provides date helpers on the ThreeTen backport types: a parser pattern for the files' date-time
 * text, compact date strings, the current time, parsing a time of day onto today's date, Japanese
 * month and weekday labels, and a helper that resizes every occurrence of two substrings in a
 * SpannableString. Clock reads use the system default zone, and no state is kept between calls.
 */
package com.mk1.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/** "yyyy-MM-dd HH:mm:ss": the files' gameDate and gameTime joined by a space. */
val singleFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

/**
 * Reads the clock on every call, so two calls can return different times.
 */
fun getLocalDateTimeNow(): LocalDateTime = LocalDateTime.now()

// The same value as a property (its JVM getter renamed to keep clear of the function above)
val localDateTimeNow: LocalDateTime
    /**
     * The getter calls getLocalDateTimeNow on each access rather than caching one value.
     */
    @JvmName("localDateTimeNow") get() = getLocalDateTimeNow()

/** 例: 2026-12-16T18:00 -> "20261216" */
fun formatYYMMDD(date: LocalDateTime): String = date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))

/** 例: 2026-12-16T18:00 -> "2026-12-16" */
fun formatYYMMDDContain2(date: LocalDateTime): String = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

/** 例: 2026-12-01T18:00 -> "20261201" */
fun LocalDateTime.formatYYMMDDContain(): String = formatYYMMDD(this)

/** "HH:mm:ss" as that time of today. */
fun String.convertStringHhMmSsToDate(): LocalDateTime = LocalDateTime.of(LocalDate.now(), LocalTime.parse(this))

/** 例: "12月16日(水)" */
fun getCustomFormat2(): DateTimeFormatter = DateTimeFormatter.ofPattern("M月d日(E)", Locale.JAPAN)

/** 例: "2026年12月" */
fun YearMonth.displayText(): String = "${year}年${monthValue}月"

/** Sets the size (px) of each occurrence of the given parts of text. */
fun setFontSizeForPath(text: String, context: Context, path1: String, path2: String, size: Int): SpannableString {
    val spannable = SpannableString(text)
    for (path in listOf(path1, path2)) {
        // Matches are found left to right; for "12月16日" with parts "月" and "日", spans cover index
        // 2 to 3 and 5 to 6.
        var start = text.indexOf(path)
        while (start >= 0) {
            spannable.setSpan(AbsoluteSizeSpan(size), start, start + path.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after the end of the match, so occurrences never overlap.
            start = text.indexOf(path, start + path.length)
        }
    }
    return spannable
}
