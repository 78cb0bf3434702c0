/*
 * Holds the month header view and exposes the layout that carries the day legend text.
 */
package custom.view.calendar

import android.view.View
import android.widget.LinearLayout
import com.seldedex.ma2.R
import com.mk1.calendarview.ui.ViewContainer

class CalendarScheduleFragmentInitCalendarMonthViewContainer(
    view: View
): ViewContainer(view) {
    val layoutDayLegendText = view.findViewById<LinearLayout>(R.id.ll_layout_day_legend_text)
}
