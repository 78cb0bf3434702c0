// Stands in for the calendar view library's MonthHeaderFooterBinder: fills a month page's header.
package com.mk1.calendarview.ui

import android.view.View
import com.mk1.calendarview.model.CalendarMonth

interface MonthHeaderFooterBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, month: CalendarMonth)
}
