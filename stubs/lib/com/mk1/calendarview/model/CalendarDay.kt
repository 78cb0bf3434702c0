// Stands in for the calendar view library's CalendarDay: one cell of a month page.
package com.mk1.calendarview.model

import org.threeten.bp.LocalDate

data class CalendarDay(val date: LocalDate, val owner: DayOwner)
