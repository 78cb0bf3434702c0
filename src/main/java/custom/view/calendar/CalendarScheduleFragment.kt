/*
 * Shows a scrollable month calendar of game schedules, with a footer banner describing the game on
 * the selected day. init binds the layout's views into fields and creates a
 * CalendarSchedulePresenter to download game info. The presenter answers through the
 * CalendarScheduleContract.View methods, and bindDownloadFile hands the list to initCalendar.
 * initCalendar groups games by date, sets up the day binder, month header and scroll listener, and
 * draws the footer for selectedDate. Each day cell and the footer choose a start time, score,
 * canceled label or off-season image from the first game on that date, its knowGame and gameWinFlg
 * values, and whether the date is today.
 */
package custom.view.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.databinding.FragmentCalendarScheduleBinding
import com.seldedex.ma2.navigation.CoreAppNavigation
import com.mk1.CalendarScheduleContract
import com.mk1.CalendarSchedulePresenter
import com.mk1.calendarview.CalendarView
import com.mk1.calendarview.model.CalendarDay
import com.mk1.calendarview.model.DayOwner
import com.mk1.calendarview.ui.DayBinder
import com.mk1.calendarview.utils.daysOfWeekFromLocale
import com.mk1.ext.convertDpToPixel
import com.mk1.ext.getWidthDp
import com.mk1.models.GameSchedule
import com.mk1.utils.FileUtils
import com.mk1.utils.convertStringHhMmSsToDate
import com.mk1.utils.displayText
import com.mk1.utils.getCustomFormat2
import com.mk1.utils.getLocalDateTimeNow
import com.mk1.utils.setFontSizeForPath

import custom.analytics.event.LionsAmplitudeEvent
import custom.helper.setSafeOnClickListener
import custom.view.base.BaseFragment
import custom.view.loading.LoadingFragment

import jp.co.telvario.lions.STATE_LOGIN
import jp.co.telvario.lions.data.LionsDataStore
import jp.co.telvario.lions.utility.LionsUtil

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.YearMonth

/**
 * selectedDate, isFirstSelectedDay, calendarView and updateAdapterForDate are internal, so classes
 * handed this fragment, such as the day container and MonthHeaderBinder, can reach them.
 */
class CalendarScheduleFragment : BaseFragment<FragmentCalendarScheduleBinding>(),
    CalendarScheduleContract.View {
    /**
     * This day gets the selected background, and its first game feeds the footer. It starts as
     * today and is read again after every month scroll.
     */
    internal var selectedDate: LocalDate = LocalDate.now()
    internal var isFirstSelectedDay = true
    /**
     * Today's date, fixed when the fragment is created. Day cells and the footer compare against
     * it to pick their today-only branches.
     */
    private var now: LocalDate = LocalDate.now()
    /**
     * Created in init after the views are bound. Its results come back through the contract
     * methods at the bottom of the class.
     */
    private lateinit var calendarSchedulePresenter: CalendarSchedulePresenter
    internal lateinit var calendarView: CalendarView
    private lateinit var tvMonthYear: TextView
    private lateinit var tvTitle: TextView
    private lateinit var imgBtnFcLimited: ImageView
    private lateinit var imgPrevious: ImageView
    private lateinit var imgOffSeason: ImageView
    private lateinit var tvStadiumNameLayoutResult: TextView
    private lateinit var tvTimeMatchToDay: TextView
    private lateinit var imgNextMonth: ImageView
    private lateinit var imgBack: ImageView
    private lateinit var llComing: LinearLayout
    private lateinit var tvDateComming: TextView
    private lateinit var tvHomeWin: TextView
    private lateinit var tvVisitorWin: TextView
    private lateinit var btnResultsMatchBtnResultsMatch: LinearLayout
    private lateinit var imgLogoVisitorResultsMatch: ImageView
    private lateinit var imgLogoHomeResult: ImageView
    private lateinit var tvDateResultMatch: TextView
    private lateinit var tvResultsMatchBtnResultsMatch: TextView
    private lateinit var vtGameOver: TextView
    private lateinit var tvTimeIncomming: TextView
    private lateinit var tvStadiumNameLayoutIncomming: TextView
    private lateinit var imgLogoIncommingVisitor: ImageView
    private lateinit var imgLogoIncommingHome: ImageView
    private lateinit var relativeLayoutView: FrameLayout
    private lateinit var llResultsMatch: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var llBtnTicket: LinearLayout
    private lateinit var llBtnEvent: LinearLayout

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCalendarScheduleBinding {
        return FragmentCalendarScheduleBinding.inflate(inflater, container, false)
    }

    /**
     * Order matters here. initSetup fills the lateinit view fields before the presenter exists,
     * and the presenter's callbacks such as showLoading and bindDownloadFile write to those
     * fields.
     */
    override fun init() {
        initSetup()
        calendarSchedulePresenter = CalendarSchedulePresenter(requireContext(), this)
        calendarSchedulePresenter.downloadFileGameInfo()
    }

    /**
     * Reads imgBack and imgBtnFcLimited, so initSetup must already have run. The FC handler only
     * fires when initSetup enabled the button, because a disabled view does not dispatch taps.
     */
    override fun setupEvents() {
        imgBack.setSafeOnClickListener {
            handlePopScreen()
        }
        imgBtnFcLimited.setSafeOnClickListener {
            NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapFCEventInSchedule())
            transLoadingScreen("type_fc")
        }
    }

    override fun setupOnBackPressed() {
        handlePopScreen()
    }

    /**
     * popBackStackImmediate pops synchronously. It is shared by the toolbar back button and the
     * system back handling.
     */
    private fun handlePopScreen() {
        parentFragmentManager.popBackStackImmediate()
    }

    /**
     * Called from bindDownloadFile with the downloaded list. groupBy keeps each date's games in
     * input order and never creates an empty list, so get(0) on a present key always finds the
     * first listed game.
     */
    private fun initCalendar(list: List<GameSchedule>) {
        val listResultsFillterByDate = list.groupBy { it.gameDate.toLocalDate() }
        //set labels shows on top of calendar item
        val daysOfWeek = daysOfWeekFromLocale()
        val currentMonth = YearMonth.now()
        //set start and end months shown in calendar
        val startMonth = currentMonth.minusMonths(120)
        val endMonth = currentMonth.plusMonths(120)
        // daysOfWeek.first() is the locale's first day of week, so the grid columns line up with
        // the header labels built from the same list.
        calendarView.setup(startMonth, endMonth, daysOfWeek.first())
        calendarView.scrollToMonth(currentMonth)

        // create gives each cell a container holding this fragment and the grouped map. bind runs
        // whenever a cell shows a day, and a container can be bound again for another day, so
        // every view is reset at the top before that day's state is applied.
        calendarView.dayBinder = object : DayBinder<CalendarScheduleFragmentInitCalendarDayViewContainer> {
            override fun create(view: View) = CalendarScheduleFragmentInitCalendarDayViewContainer(this@CalendarScheduleFragment, listResultsFillterByDate, view)
            override fun bind(container: CalendarScheduleFragmentInitCalendarDayViewContainer, calendarDay: CalendarDay) {
                container.day = calendarDay

                val context = container.dayLayout.context
                val exFiveDayText: TextView = container.view.findViewById(R.id.exFiveDayText)
                val tvTime: TextView = container.view.findViewById(R.id.tvTime)
                val imgCirle: ImageView = container.view.findViewById(R.id.imgCirle)
                val layoutDay: FrameLayout = container.view.findViewById(R.id.layoutDay)
                val layoutBackGroupDay: ConstraintLayout =
                    container.view.findViewById(R.id.layoutBackGroupDay)
                val imgTeamIcon: ImageView = container.view.findViewById(R.id.imgTeamIcon)

                imgTeamIcon.setImageDrawable(null)
                imgCirle.setBackgroundResource(R.drawable.lion_calendar_blank_white_shape)
                tvTime.text = ""
                layoutDay.background = null
                layoutBackGroupDay.background = null
                try {

                    // Only days of the displayed month get a number, a weekday color (Saturday
                    // blue, Sunday red, others black) and game data. Leading and trailing days
                    // from neighboring months are blanked in the else branch.
                    if (calendarDay.owner == DayOwner.THIS_MONTH) {
                        exFiveDayText.text = calendarDay.date.dayOfMonth.toString()

                        when (calendarDay.date.dayOfWeek) {
                            DayOfWeek.SATURDAY -> {
                                exFiveDayText.setTextColor(
                                    resources.getColor(
                                        R.color.lion_calendar_blue_text_color,
                                        null
                                    )
                                )
                            }

                            DayOfWeek.SUNDAY -> {
                                exFiveDayText.setTextColor(
                                    resources.getColor(
                                        R.color.lion_calendar_red_text_color,
                                        null
                                    )
                                )
                            }

                            else -> {
                                exFiveDayText.setTextColor(
                                    resources.getColor(
                                        R.color.lion_calendar_black_text_color,
                                        null
                                    )
                                )
                            }
                        }
                        // Only the first game on a date is drawn. A date without games leaves
                        // gameSchedule null, and every later check uses safe calls, so such a cell
                        // keeps its cleared views apart from the background.
                        val gameSchedule = listResultsFillterByDate[calendarDay.date]?.get(0)
                        val homeTeamCode = gameSchedule?.homeTeamCode?.trim() ?: ""
                        val visitorTeamCode = gameSchedule?.visitorTeamCode?.trim() ?: ""

                        // The icon shows the opponent: the home logo, unless the home code is
                        // 2008001, in which case the visitor's logo is drawn. It is scaled to the
                        // calendar's day height and width. The guard only tests that the home code
                        // has a logo name.
                        if (gameSchedule?.homeTeamCode?.isNotEmpty() == true) {
                            if (getNameLogoByHomeTeamCode(homeTeamCode).isNotEmpty()) {
                                activity?.let {
                                    imgTeamIcon.let { icon ->
                                        FileUtils.drawableToBitmapUsingRatio(
                                            it,
                                            getNameLogoByHomeTeamCode(
                                                if (homeTeamCode != "2008001") homeTeamCode
                                                else visitorTeamCode
                                            ),
                                            icon,
                                            calendarView.dayHeight,
                                            calendarView.dayWidth
                                        )
                                    }
                                }
                            }
                        }
                        if (gameSchedule?.homeTeamCode == "2008001") {
                            layoutDay.setBackgroundResource(R.drawable.lion_calendar_bg_blue_have_stroke)
                        }

                        // The marker starts hidden. Only the today score branch and the win-flag
                        // branch below make it visible.
                        imgCirle.visibility = View.GONE

                        // knowGame 0 reads gameStartTime and other values read gameTime.
                        // deleteAt(..., 5, 8) drops the seconds, so "18:00:00" becomes "18:00".
                        // With knowGame 0, a blank but non-null gameWinFlg replaces the time with
                        // the canceled label; a null flag does not.
                        if (gameSchedule?.knowGame == 0) {
                            if (gameSchedule.gameStartTime?.trim()?.isNotEmpty() == true) {
                                tvTime.text = deleteAt(gameSchedule.gameStartTime, 5, 8)
                            }

                            if (gameSchedule.gameWinFlg?.trim()?.isEmpty() == true) {
                                imgCirle.visibility = View.GONE
                                tvTime.text =
                                    context.getString(R.string.lion_calendar_match_canceled)
                            }
                        } else {
                            if (gameSchedule?.gameTime?.trim()?.isNotEmpty() == true) {
                                tvTime.text = gameSchedule.gameTime?.let { deleteAt(it, 5, 8) }
                            }
                        }

                        // Today's cell repeats the canceled check. For knowGame 1, both start-time
                        // branches show HH:MM with the marker hidden. Only other knowGame values
                        // reach the innermost branch, which shows the marker and a home-visitor
                        // score when homeTeamCode and visitorTotalScore are non-null.
                        if (calendarDay.date == now) {
                            if (gameSchedule?.knowGame == 0 && gameSchedule.gameWinFlg?.trim()
                                    ?.isEmpty() == true
                            ) {

                                imgCirle.visibility = View.GONE
                                tvTime.text =
                                    context.getString(R.string.lion_calendar_match_canceled)

                            } else {
                                if (gameSchedule?.knowGame == 1 &&
                                    gameSchedule.gameTime!!.convertStringHhMmSsToDate()
                                        .isBefore(getLocalDateTimeNow())
                                ) {
                                    imgCirle.visibility = View.GONE
                                    tvTime.text = deleteAt(gameSchedule.gameTime, 5, 8)
                                } else {
                                    if (gameSchedule?.knowGame == 1 &&
                                        !gameSchedule.gameTime!!.convertStringHhMmSsToDate()
                                            .isBefore(getLocalDateTimeNow())
                                    ) {
                                        imgCirle.visibility = View.GONE
                                        tvTime.text = deleteAt(gameSchedule.gameTime, 5, 8)
                                    } else {
                                        imgCirle.visibility = View.VISIBLE
                                        if (gameSchedule?.homeTeamCode != null &&
                                            gameSchedule?.visitorTotalScore != null
                                        ) {
                                            tvTime.text =
                                                gameSchedule?.homeTotalScore + "-" + gameSchedule?.visitorTotalScore
                                        }
                                    }
                                }
                            }

                        }

                        // A non-blank win flag overrides any time text with "home-visitor", e.g.
                        // scores "3" and "1" give "3-1". The marker becomes the bordered circle
                        // when team 2008001 won (H with it at home, V with it away) and the black
                        // circle when it lost. Any other flag keeps the triangle.
                        if (gameSchedule?.gameWinFlg?.trim()?.isNotEmpty() == true) {
                            imgCirle.visibility = View.VISIBLE
                            tvTime.text =
                                gameSchedule?.homeTotalScore + "-" + gameSchedule?.visitorTotalScore
                            imgCirle.setBackgroundResource(R.drawable.lion_calendar_image_triangle)

                            when (gameSchedule?.gameWinFlg) {
                                "H" -> {
                                    if (gameSchedule.homeTeamCode == "2008001") {
                                        imgCirle.setBackgroundResource(R.drawable.lion_calendar_image_circle_border)
                                    } else {
                                        imgCirle.setBackgroundResource(R.drawable.lion_calendar_image_circle_black)
                                    }
                                }

                                "V" -> {
                                    if (gameSchedule.homeTeamCode != "2008001") {
                                        imgCirle.setBackgroundResource(R.drawable.lion_calendar_image_circle_border)
                                    } else {
                                        imgCirle.setBackgroundResource(R.drawable.lion_calendar_image_circle_black)
                                    }
                                }

                                else -> {
                                    imgCirle.setBackgroundResource(R.drawable.lion_calendar_image_triangle)
                                }
                            }
                        }

                        // The final background depends on selection and on whether 2008001 is the
                        // home team. Selected cells get the blue stroke or the selected shape;
                        // unselected cells get the gray blue stroke or the default shape.
                        if (selectedDate == calendarDay.date) {
                            if (gameSchedule?.homeTeamCode == "2008001") {
                                layoutDay.setBackgroundResource(R.drawable.lion_calendar_bg_blue_have_stroke)
                            } else {
                                layoutDay.setBackgroundResource(R.drawable.lion_calendar_bg_selected_calendar_schedule)
                            }

                        } else {

                            if (gameSchedule?.homeTeamCode == "2008001") {
                                layoutDay.setBackgroundResource(R.drawable.lion_calendar_bg_blue_have_stroke_gray)
                            } else {
                                layoutDay.setBackgroundResource(R.drawable.lion_calendar_bg_calendar_schedule_default)
                            }
                        }
                    } else {
                        exFiveDayText.text = ""
                        layoutDay.setBackgroundResource(R.drawable.lion_calendar_bg_calendar_schedule_default)
                    }
                } catch (e: Exception) {

                }
            }
        }

        // The header binder gets the same daysOfWeek list as setup, so its labels match the grid's
        // first day of week.
        calendarView.monthHeaderBinder = MonthHeaderBinder(daysOfWeek, this)
        // Runs after each month scroll. It retitles the header from the newly visible month,
        // redraws the selected cell and refreshes the footer. The footer keeps following
        // selectedDate, not the month that scrolled into view.
        calendarView.monthScrollListener = {
            tvMonthYear.text = activity?.let { act ->
                setFontSizeForPath(
                    it.yearMonth.displayText(), act, "年", "月", 35
                )
            }
            calendarView.notifyDateChanged(selectedDate)
            updateAdapterForDate(selectedDate, listResultsFillterByDate)
        }

        // Moves one month forward from firstVisibleMonth with a smooth scroll. If no month is
        // visible yet, the tap only sends the analytics event, with TapScheduleMonth given false.
        imgNextMonth.let {
            it.setSafeOnClickListener {
                NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapScheduleMonth(false))
                calendarView.firstVisibleMonth?.let { month ->
                    calendarView.smoothScrollToMonth(month.next.yearMonth)
                }
            }
        }

        // Mirrors the next-month handler: it passes true to TapScheduleMonth and scrolls to the
        // previous month.
        imgPrevious.setSafeOnClickListener {
            NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapScheduleMonth(true))
            calendarView.firstVisibleMonth?.let { month ->
                calendarView.smoothScrollToMonth(month.previous.yearMonth)
            }
        }

        // show the footer banner for the selected day
        selectedCalendarToDay(selectedDate, listResultsFillterByDate)
    }

    /**
     * Thin wrapper that draws the footer for the initial selection when the calendar is first set
     * up.
     */
    private fun selectedCalendarToDay(
        selectedDate: LocalDate,
        listResultsFillterByDate: Map<LocalDate, List<GameSchedule>>
    ) {
        updateAdapterForDate(selectedDate, listResultsFillterByDate)
    }

    /**
     * Internal, so classes holding this fragment, like the day container, can refresh the footer.
     * A date without games shows the off-season image and hides both banners. Otherwise the first
     * game goes to showFooterBanner.
     */
    internal fun updateAdapterForDate(
        date: LocalDate,
        listResultsFillterByDate: Map<LocalDate, List<GameSchedule>>
    ) {
        val gameSchedule = listResultsFillterByDate[date]?.get(0)
        gameSchedule ?: run {
            imgOffSeason.visibility = View.VISIBLE
            llComing.visibility = View.GONE
            llResultsMatch.visibility = View.GONE
            return
        }
        showFooterBanner(gameSchedule)
    }

    /**
     * There are three outcomes. knowGame 0 shows the result banner in finished-game mode. A game
     * dated today shows the result banner with its time and may switch to the coming banner. Any
     * other date, earlier or later, shows the coming banner. The only caller passes non-null
     * games.
     */
    private fun showFooterBanner(gameSchedule: GameSchedule?) {
        if (gameSchedule?.knowGame == 0) {
            imgOffSeason.visibility = View.GONE
            llComing.visibility = View.GONE
            llResultsMatch.visibility = View.VISIBLE
            showViewOnResultMatch(gameSchedule, false)

        } else {
            val date = gameSchedule?.gameDate?.toLocalDate()

            if (gameSchedule != null && date != null && date == now) {
                imgOffSeason.visibility = View.GONE
                llComing.visibility = View.GONE
                llResultsMatch.visibility = View.VISIBLE
                showViewOnResultMatch(gameSchedule, true)

                // Once the parsed start time is before or equal to getLocalDateTimeNow(), the
                // in-progress label replaces the button text that showViewOnResultMatch just set.
                // For example, a start of 18:00:00 checked at 19:00 shows in progress.
                if (gameSchedule.knowGame == 1 && gameSchedule.gameTime!!
                        .convertStringHhMmSsToDate()
                        .isBefore(getLocalDateTimeNow()) ||
                    gameSchedule.knowGame == 1 && gameSchedule.gameTime!!.convertStringHhMmSsToDate()
                        .isEqual(getLocalDateTimeNow())
                ) {
                    tvResultsMatchBtnResultsMatch.text =
                        getString(R.string.lion_calendar_match_progress)
                }

                // If today's start is still ahead, the footer swaps to the coming banner, e.g.
                // 18:00:00 checked at 15:00. The result banner filled just above is hidden but not
                // cleared.
                if (gameSchedule.knowGame == 1 &&
                    gameSchedule.gameTime!!.convertStringHhMmSsToDate()
                        .isAfter(getLocalDateTimeNow())
                ) {
                    imgOffSeason.visibility = View.GONE
                    llComing.visibility = View.VISIBLE
                    llResultsMatch.visibility = View.GONE
                    showViewOnBannerComing(gameSchedule)
                }
            } else {
                imgOffSeason.visibility = View.GONE
                llComing.visibility = View.VISIBLE
                llResultsMatch.visibility = View.GONE
                showViewOnBannerComing(gameSchedule)
            }
        }
    }

    /**
     * Every field is cleared first because one banner serves all selections. With isCheckToday
     * false, a non-blank win flag shows the game-over label and both scores; otherwise it shows
     * the canceled label. With true, only today's HH:MM time is shown. The button's listener is
     * rebuilt on each call so it carries the current game.
     */
    private fun showViewOnResultMatch(gameSchedule: GameSchedule, isCheckToday: Boolean) {
        tvDateResultMatch.text = ""
        tvVisitorWin.text = ""
        tvHomeWin.text = ""
        imgLogoVisitorResultsMatch.setImageDrawable(null)
        imgLogoHomeResult.setImageDrawable(null)
        tvTimeMatchToDay.text = ""
        vtGameOver.text = ""

        if (!isCheckToday) {
            if (gameSchedule.gameWinFlg?.trim()?.isNotEmpty() == true) {
                vtGameOver.text = activity?.getString(R.string.lion_calendar_game_over)
                tvVisitorWin.text = gameSchedule.visitorTotalScore
                tvHomeWin.text = gameSchedule.homeTotalScore
            } else {
                vtGameOver.text = activity?.getString(R.string.lion_calendar_match_canceled)
            }
        } else {
            tvTimeMatchToDay.text = gameSchedule.gameTime?.trim()?.let { deleteAt(it, 5, 8) }
        }
        tvResultsMatchBtnResultsMatch.text = activity?.getString(R.string.lion_calendar_match_result)
        btnResultsMatchBtnResultsMatch.setSafeOnClickListener(
            ResultMatchClickListener(
                gameSchedule,
                this@CalendarScheduleFragment
            )
        )
        tvStadiumNameLayoutResult.text = gameSchedule.gameStadiumName
        tvDateResultMatch.text = gameSchedule.gameDate.format(getCustomFormat2())
        // Logos load only while attached to an activity. A null or unknown team code passes "" as
        // the logo name.
        activity?.let {
            FileUtils.drawableToBitmap(
                it,
                getNameLogoByHomeTeamCode(gameSchedule.visitorTeamCode?.trim() ?: ""),
                imgLogoVisitorResultsMatch
            )
            FileUtils.drawableToBitmap(
                it,
                getNameLogoByHomeTeamCode(gameSchedule.homeTeamCode?.trim() ?: ""),
                imgLogoHomeResult
            )
        }
    }

    /**
     * Sizes the off-season image height to 179/375 of the screen width in dp, then converts it to
     * pixels. For example, a 411 dp wide screen gives 411 * 179 / 375 = 196 dp. Without an
     * activity, the current height is kept.
     */
    private fun dynamicViewImage() {
        val layoutParams = imgOffSeason.layoutParams
        activity?.let {
            layoutParams.height =
                convertDpToPixel((getWidthDp(it) * 179 / 375).toInt(), it)
        }
        imgOffSeason.layoutParams = layoutParams
    }

    /**
     * Caches binding views in the lateinit fields, so it must run before any other method that
     * reads them.
     */
    private fun initSetup() {
        imgBack = binding.imgBack
        relativeLayoutView = binding.relativeLayoutView
        imgPrevious = binding.ImgPrevious
        imgNextMonth = binding.imgNextMonth
        tvMonthYear = binding.tvMonthYear
        tvTitle = binding.tvTitle
        progressBar = binding.progressBar

        tvTitle.text = getString(R.string.lion_calendar_title)
        calendarView = binding.calendarView
        imgOffSeason = binding.imgOffSeason
        llComing = binding.llComing
        llResultsMatch = binding.llResultsMatch
        llBtnTicket = binding.llBtnTicket
        llBtnEvent = binding.llBtnEvent
        tvDateComming = binding.tvDateComming
        tvHomeWin = binding.tvHomeWin
        tvVisitorWin = binding.tvVisitorWin
        btnResultsMatchBtnResultsMatch = binding.viewResultsMatchBtnResultsMatch
        imgLogoVisitorResultsMatch = binding.imgLogoVisitorResultsMatch
        imgLogoHomeResult = binding.imgLogoHomeResult
        tvDateResultMatch = binding.tvDateResultMatch
        tvResultsMatchBtnResultsMatch = binding.tvResultsMatchBtnResultsMatch
        tvTimeMatchToDay = binding.tvTimeMatchToDay
        vtGameOver = binding.vtGameOver
        tvTimeIncomming = binding.tvTimeIncomming
        tvStadiumNameLayoutIncomming = binding.tvStadiumNameLayoutIncomming
        tvStadiumNameLayoutResult = binding.tvStadiumNameLayoutResult
        imgLogoIncommingVisitor = binding.imgLogoIncommingVisitor
        imgLogoIncommingHome = binding.imgLogoIncommingHome
        imgBtnFcLimited = binding.imgBtnFcLimited

        // The FC button is enabled and uses the normal drawable only for a user whose status is
        // STATE_LOGIN and who is not a free member. Otherwise it is disabled and blurred. This
        // state is read once here, when init runs.
        imgBtnFcLimited.isEnabled =
            LionsDataStore.instance.lionsLoginStatus == STATE_LOGIN && !LionsUtil.isFreeMember()
        imgBtnFcLimited.background = if (LionsDataStore.instance.lionsLoginStatus == STATE_LOGIN &&
            !LionsUtil.isFreeMember()
        ) {
            context?.getDrawable(R.drawable.lion_calendar_fc_limited)
        } else {
            context?.getDrawable(R.drawable.lion_calendar_blur_fc_limited)
        }
        dynamicViewImage()
    }


    /**
     * Ticket and event buttons appear only when team 2008001 is at home. The fields are cleared
     * before filling because the banner is reused. The button listeners are set again on each
     * call, so they pass this game's date to transLoadingScreen.
     */
    private fun showViewOnBannerComing(gameSchedule: GameSchedule?) {

        val isHome = gameSchedule?.homeTeamCode == "2008001"

        if (!isHome) {
            llBtnTicket.visibility = View.GONE
            llBtnEvent.visibility = View.GONE
        } else {
            llBtnTicket.visibility = View.VISIBLE
            llBtnEvent.visibility = View.VISIBLE
        }

        imgLogoIncommingVisitor.setImageDrawable(null)
        imgLogoIncommingHome.setImageDrawable(null)
        tvStadiumNameLayoutIncomming.text = ""
        tvDateComming.text = ""
        tvTimeIncomming.text = ""

        gameSchedule?.let {
            activity?.let { act ->
                FileUtils.drawableToBitmap(
                    act,
                    getNameLogoByHomeTeamCode(it.visitorTeamCode?.trim() ?: ""),
                    imgLogoIncommingVisitor
                )
                FileUtils.drawableToBitmap(
                    act,
                    getNameLogoByHomeTeamCode(it.homeTeamCode?.trim() ?: ""),
                    imgLogoIncommingHome
                )
            }
        }

        tvStadiumNameLayoutIncomming.text = gameSchedule?.gameStadiumName

        if (gameSchedule?.gameTime?.trim()?.isNotEmpty() == true) {
            // Unlike the day cells, this trims the time before cutting, so " 18:00:00 " still
            // yields "18:00".
            tvTimeIncomming.text = deleteAt(gameSchedule.gameTime.trim(), 5, 8)
        }

        gameSchedule?.let {
            tvDateComming.text = it.gameDate.format(getCustomFormat2())
        }

        llBtnTicket.setSafeOnClickListener {
            NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapTicketInSchedule())
            transLoadingScreen("type_ticket", gameSchedule?.gameDate)
        }

        llBtnEvent.setSafeOnClickListener {
            NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapEventInSchedule())
            transLoadingScreen("type_event", gameSchedule?.gameDate)
        }

    }

    /**
     * Maps each of twelve team codes to a drawable name for FileUtils. Any other code, including
     * "", yields "". Callers pass visitor codes as well as home codes.
     */
    fun getNameLogoByHomeTeamCode(homeTeamCode: String) = when (homeTeamCode) {
        "1947001" -> "lion_logo_giants"
        "1954001" -> "lion_logo_dragons"
        "1961001" -> "lion_logo_tigers"
        "1968001" -> "lion_logo_carp"
        "1992001" -> "lion_logo_marines"
        "2004001" -> "lion_logo_fighters"
        "2005001" -> "lion_logo_hawks"
        "2005002" -> "lion_logo_buffaloes"
        "2005003" -> "lion_logo_eagles"
        "2006001" -> "lion_logo_swallows"
        "2008001" -> "lion_logo_lions"
        "2012001" -> "lion_logo_baystars"
        else -> ""
    }

    // Removes the characters in [start, end) from target; returns "" on invalid bounds
    fun deleteAt(target: String, start: Int, end: Int): String = try {
        // Worked case: "18:00:00" with 5 and 8 has len 8, so end == len and the prefix "18:00" is
        // returned. A shorter input such as "18:00" fails the end > len check, and the catch
        // returns "".
        val len = target.length
        if (start < 0) throw IllegalArgumentException("start=$start")
        if (end > len || end < start) throw IllegalArgumentException("end=$end")

        // The start == 0 and end == len cases use substring directly and skip the char-array copy
        // below.
        if (start == 0) {
            if (end == len) ""
            else target.substring(end)
        } else if (end == len) {
            target.substring(0, start)
        } else {
            // The result is shorter by end - start characters. The prefix [0, start) is copied
            // to offset 0 and the suffix [end, len) to offset start.
            val chars = CharArray(len - (end - start))
            target.toCharArray(chars, destinationOffset = 0, 0, start)
            target.toCharArray(chars, destinationOffset = start, end, len)
            String(chars)
        }
    } catch (exception: Exception) {
        ""
    }

    /**
     * Opens LoadingFragment with the type under type_extra and the optional game date under
     * date_extra. is_from_game is added only for type_fc. add keeps this fragment underneath, and
     * the back-stack entry named by CoreAppNavigation.LOADING.path lets back remove the loading
     * screen.
     */
    private fun transLoadingScreen(type: String, gameDate: LocalDateTime? = null) {
        val bundle = Bundle()
        bundle.putString("type_extra", type)
        bundle.putSerializable("date_extra", gameDate)
        if (type == "type_fc") {
            bundle.putBoolean("is_from_game", true)
        }

        val fragment = LoadingFragment()
        fragment.arguments = bundle

        parentFragmentManager.beginTransaction()
            .add(R.id.home_main_content_view, fragment)
            .addToBackStack(CoreAppNavigation.LOADING.path)
            .commit()
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    /**
     * Hides the spinner and shows a short toast. The calendar stays unconfigured, since only
     * bindDownloadFile calls initCalendar.
     */
    override fun showNetWorkError() {
        progressBar.visibility = View.GONE
        Toast.makeText(
            activity,
            activity?.getString(R.string.lion_calendar_network_error),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Presenter callback carrying the downloaded schedule. Each call sets up the calendar, its
     * binders and its button listeners again.
     */
    override fun bindDownloadFile(listGameSchedule: List<GameSchedule>) {
        initCalendar(listGameSchedule)
    }

    override fun showErrorMessage(message: String?) {

    }

    companion object {
        /**
         * Takes no arguments, and the fragment reads none from its arguments bundle.
         */
        @JvmStatic
        fun newInstance(): CalendarScheduleFragment {
            return CalendarScheduleFragment()
        }
    }
}
