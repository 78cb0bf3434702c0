/*
 * Holds one calendar day cell and turns a tap on it into a new selected date on the fragment,
 * refreshing the old and new cells and the schedule list for that date.
 */
package custom.view.calendar

import android.view.View
import android.widget.FrameLayout
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.mk1.calendarview.model.CalendarDay
import com.mk1.calendarview.model.DayOwner
import com.mk1.calendarview.ui.ViewContainer
import com.mk1.models.GameSchedule
import custom.analytics.event.LionsAmplitudeEvent
import custom.helper.setSafeOnClickListener
import org.threeten.bp.LocalDate

class CalendarScheduleFragmentInitCalendarDayViewContainer(
    fragment: CalendarScheduleFragment,
    listResultsFillterByDate: Map<LocalDate, List<GameSchedule>>,
    view: View,
): ViewContainer(view) {
    /**
     * Must be set by the binder before any tap, since the click handler reads it; reading it unset
     * throws.
     */
    lateinit var day: CalendarDay
    val dayLayout = view.findViewById<FrameLayout>(R.id.layoutDay)

    init {
        view.setSafeOnClickListener {
            NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapSelectSchedule())
            if (day.owner == DayOwner.THIS_MONTH && fragment.selectedDate != day.date) {
                val oldDate = fragment.selectedDate
                fragment.isFirstSelectedDay = false
                fragment.selectedDate = day.date
                fragment.calendarView.notifyDateChanged(day.date)
                // The previous date is redrawn too, so its cell is rebound against the new
                // selection.
                fragment.calendarView.notifyDateChanged(oldDate)
                fragment.updateAdapterForDate(day.date, listResultsFillterByDate)
            }
        }
    }
}
