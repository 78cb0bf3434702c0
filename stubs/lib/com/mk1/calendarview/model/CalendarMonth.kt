// Stands in for the calendar view library's CalendarMonth: one page of the calendar.
package com.mk1.calendarview.model

import org.threeten.bp.YearMonth

/**
 * Unlike the library's CalendarMonth, this one has no weekDays, year or month.
 */
data class CalendarMonth(val yearMonth: YearMonth) {
    val next: CalendarMonth get() = CalendarMonth(yearMonth.plusMonths(1))
    val previous: CalendarMonth get() = CalendarMonth(yearMonth.minusMonths(1))
}
