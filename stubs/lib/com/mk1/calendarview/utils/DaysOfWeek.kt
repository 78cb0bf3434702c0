// Stands in for the calendar view library's daysOfWeekFromLocale().
package com.mk1.calendarview.utils

import org.threeten.bp.DayOfWeek
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

/** The seven days of the week, starting at the default locale's first day (Sunday for ja_JP). */
fun daysOfWeekFromLocale(): Array<DayOfWeek> {
    val first = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    return Array(7) { first.plus(it.toLong()) }
}
