// Stands in for the calendar view library's DayOwner: which month a cell's date belongs to.
package com.mk1.calendarview.model

enum class DayOwner {
    PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH
}
