// Stands in for the calendar view library's CalendarView: a horizontally paged month calendar on
// RecyclerView. Each page is the month header (cv_monthHeaderResource) above a 6 x 7 grid of day
// views (cv_dayViewResource), neighbouring months' days included with their owner.
package com.mk1.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.mk1.calendarview.model.CalendarDay
import com.mk1.calendarview.model.CalendarMonth
import com.mk1.calendarview.model.DayOwner
import com.mk1.calendarview.ui.DayBinder
import com.mk1.calendarview.ui.MonthHeaderFooterBinder
import com.mk1.calendarview.ui.ViewContainer
import com.seldedex.ma2.R
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.temporal.ChronoUnit

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    /** Called with the month a scroll settles on (also after setup and scrollToMonth). */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    /** Size of a day cell in px: a seventh of the content width, square. */
    var dayWidth = 0
        private set
    var dayHeight = 0
        private set

    /** The page nearest the centre, or null before the first layout. */
    val firstVisibleMonth: CalendarMonth?
        get() = snapHelper.findSnapView(layoutManager)?.let { monthAt(getChildAdapterPosition(it)) }

    private val dayViewResource: Int
    private val monthHeaderResource: Int
    private val snapHelper = PagerSnapHelper()
    private var startMonth = YearMonth.now()
    private var endMonth = YearMonth.now()
    private var firstDayOfWeek = DayOfWeek.SUNDAY
    private var reportedMonth: CalendarMonth? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView, defStyleAttr, 0)
        dayViewResource = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
        monthHeaderResource = a.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0)
        a.recycle()
        // Always horizontal and paged, whatever the layout's other attributes say; the library
        // reads its orientation and scroll mode from cv_orientation and cv_scrollMode.
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // Changed days are rebound in place, without change animations
        itemAnimator = null
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) notifyMonthScrolled()
            }
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        reportedMonth = null
        if (adapter == null) adapter = MonthAdapter() else adapter?.notifyDataSetChanged()
    }

    fun scrollToMonth(month: YearMonth) {
        positionOf(month)?.let { scrollToPosition(it) }
    }

    fun smoothScrollToMonth(month: YearMonth) {
        positionOf(month)?.let { smoothScrollToPosition(it) }
    }

    /** Rebinds the cells showing date (its own month's page and the neighbours' out-days). */
    fun notifyDateChanged(date: LocalDate) {
        val month = YearMonth.from(date)
        // The library's notifyDateChanged also takes an owner, THIS_MONTH by default, and rebinds
        // only that one cell; this stub takes no owner and rebinds every cell showing the date,
        // including the out-days on the neighbouring pages.
        for (m in listOf(month.minusMonths(1), month, month.plusMonths(1))) {
            positionOf(m)?.let { adapter?.notifyItemChanged(it, date) }
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val width = (MeasureSpec.getSize(widthSpec) - paddingLeft - paddingRight) / 7
        if (width != dayWidth) {
            dayWidth = width
            dayHeight = width
            adapter?.notifyDataSetChanged()
        }
        super.onMeasure(widthSpec, heightSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Reported after the layout pass, so the listener may notify the adapter
        post { notifyMonthScrolled() }
    }

    private fun notifyMonthScrolled() {
        if (scrollState != SCROLL_STATE_IDLE) return
        val month = firstVisibleMonth ?: return
        if (month != reportedMonth) {
            reportedMonth = month
            monthScrollListener?.invoke(month)
        }
    }

    private fun positionOf(month: YearMonth): Int? {
        if (month.isBefore(startMonth) || month.isAfter(endMonth)) return null
        return ChronoUnit.MONTHS.between(startMonth, month).toInt()
    }

    private fun monthAt(position: Int) =
        if (position == NO_POSITION) null else CalendarMonth(startMonth.plusMonths(position.toLong()))

    private class MonthHolder(page: View, val headerView: View?, val dayViews: List<View>) : ViewHolder(page) {
        var days = emptyList<CalendarDay>()
        var dayBinder: DayBinder<*>? = null
        var dayContainers = emptyList<ViewContainer>()
        var headerBinder: MonthHeaderFooterBinder<*>? = null
        var headerContainer: ViewContainer? = null
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {

        override fun getItemCount() = ChronoUnit.MONTHS.between(startMonth, endMonth).toInt() + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val inflater = LayoutInflater.from(parent.context)
            val page = LinearLayout(parent.context)
            page.orientation = LinearLayout.VERTICAL
            page.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            val header = if (monthHeaderResource == 0) null else inflater.inflate(monthHeaderResource, page, false)
            header?.let { page.addView(it) }
            val dayViews = (0 until 6).flatMap {
                val week = LinearLayout(parent.context)
                page.addView(week)
                (0 until 7).map { inflater.inflate(dayViewResource, week, false).also { v -> week.addView(v) } }
            }
            return MonthHolder(page, header, dayViews)
        }

        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            onBindViewHolder(holder, position, mutableListOf())
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int, payloads: MutableList<Any>) {
            val changedDates = payloads.filterIsInstance<LocalDate>()
            val month = CalendarMonth(startMonth.plusMonths(position.toLong()))
            if (changedDates.isEmpty()) {
                holder.days = daysOf(month.yearMonth)
                holder.dayViews.forEach { it.layoutParams = LinearLayout.LayoutParams(dayWidth, dayHeight) }
                val headerBinder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
                if (holder.headerView != null && headerBinder != null) {
                    if (holder.headerBinder !== headerBinder) {
                        holder.headerBinder = headerBinder
                        holder.headerContainer = headerBinder.create(holder.headerView)
                    }
                    headerBinder.bind(holder.headerContainer!!, month)
                }
            }
            val binder = dayBinder as DayBinder<ViewContainer>? ?: return
            if (holder.dayBinder !== binder) {
                holder.dayBinder = binder
                holder.dayContainers = holder.dayViews.map { binder.create(it) }
            }
            holder.days.forEachIndexed { i, day ->
                if (changedDates.isEmpty() || day.date in changedDates) binder.bind(holder.dayContainers[i], day)
            }
        }
    }

    /** The 42 days of a page: from the first day of the week that holds the 1st. */
    private fun daysOf(month: YearMonth): List<CalendarDay> {
        // Every page always gets 42 days, six full weeks; the library's default out-date style
        // ends a page at the row that holds the month's last day.
        val first = month.atDay(1)
        val start = first.minusDays(((first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
        return List(42) {
            val date = start.plusDays(it.toLong())
            val dateMonth = YearMonth.from(date)
            val owner = when {
                dateMonth.isBefore(month) -> DayOwner.PREVIOUS_MONTH
                dateMonth.isAfter(month) -> DayOwner.NEXT_MONTH
                else -> DayOwner.THIS_MONTH
            }
            CalendarDay(date, owner)
        }
    }
}
