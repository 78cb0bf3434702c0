// Stands in for the calendar view library's DayBinder: makes a container per day view and fills it.
package com.mk1.calendarview.ui

import android.view.View
import com.mk1.calendarview.model.CalendarDay

interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
