/*
 * Binds a mixed list of banner items to a RecyclerView: null entries and MatchStatus objects
 * become a match-status card, and anything else becomes an image banner. setTopBannerList replaces
 * the whole list and redraws it, getItemViewType picks the holder kind per position, and
 * onBindViewHolder hands the item to that holder's bind. The match card asks checkMatchStatusType
 * which state the game is in, judged against the current server time, then fills date, team logos,
 * scores, inning and link text for that state using the private helpers. Clicks on either card go
 * back through the OnItemClick given to the constructor.
 */
package custom.view.top.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.seldedex.ma2.R
import com.seldedex.ma2.banner.Banner
import com.seldedex.ma2.databinding.ItemImageBannerBinding
import com.seldedex.ma2.databinding.ItemMatchStatusBannerBinding
import com.seldedex.ma2.server_time.NautilusServerTime
import com.mk1.ext.convertDpToPixel
import custom.helper.setSafeOnClickListener
import custom.utils.ScreenUtils
import custom.view.top.model.MatchStatus
import custom.view.top.model.MatchStatusType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TopBannerAdapter(
    private val onItemClick: OnItemClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the items in display order, typed Any? because one list mixes MatchStatus, Banner,
     * other items for the image holder, and null.
     */
    private var topBannerList: MutableList<Any?> = emptyList<Any?>().toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // Any view type other than the match-status one gets an image holder.
            VIEW_TYPE_MATCH_STATUS_BANNER -> MatchStatusBannerViewHolder(
                ItemMatchStatusBannerBinding.inflate(inflater, parent, false)
            )

            else -> ImageBannerViewHolder(ItemImageBannerBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = topBannerList[position]
        when (getItemViewType(position)) {
            // The safe casts mean a holder or item of an unexpected type is skipped rather than
            // crashing; a null item reaches bind, which returns at once.
            VIEW_TYPE_MATCH_STATUS_BANNER -> (holder as? MatchStatusBannerViewHolder)?.bind(item as? MatchStatus)
            VIEW_TYPE_IMAGE_BANNER -> (holder as? ImageBannerViewHolder)?.bind(item)
        }
    }

    override fun getItemCount() = topBannerList.size

    override fun getItemViewType(position: Int): Int {
        val item = topBannerList[position]
        return when (item) {
            // Null is grouped with MatchStatus, so a null slot gets a match card rather than an
            // image holder.
            null, is MatchStatus -> VIEW_TYPE_MATCH_STATUS_BANNER
            else -> VIEW_TYPE_IMAGE_BANNER
        }
    }

    fun setTopBannerList(topBannerList: List<Any?>) {
        // toMutableList makes a new list, so later changes to the caller's list do not reach the
        // adapter until this is called again.
        this.topBannerList = topBannerList.toMutableList()
        this.notifyDataSetChanged()
    }

    /**
     * Checks run in a fixed order: gameCondition codes win over any time test, then a missing date
     * or time, then whether the start is still ahead, then the win flag. If only gameInfoResponse
     * is present, the result is STOP_GAME.
     */
    private fun checkMatchStatusType(matchStatus: MatchStatus, currentDateTimeDate: Date): MatchStatusType {
        if (matchStatus.gameScheduleResponse == null && matchStatus.gameInfoResponse == null) {
            return MatchStatusType.STOP_GAME
        } else if (matchStatus.gameScheduleResponse != null) {
            val gameScheduleOne = matchStatus.gameScheduleResponse?.one
            val gameInfoOne = matchStatus.gameInfoResponse?.one
            val gameDate = gameScheduleOne?.gameDate
            val gameTime = gameScheduleOne?.gameTime
            // Game date and time are given in JST
            val gameDateTimeStr = if (!gameDate.isNullOrEmpty() && !gameTime.isNullOrEmpty()) {
                "${gameDate}T${gameTime}+0900"
            } else {
                ""
            }
            // The +0900 suffix is read by the Z in the pattern, so the start time compares
            // correctly with the server time whatever the device zone is.
            val gameDateTimeSdf = SimpleDateFormat(PATTERN_ISO_8601)
            var gameDateTimeDate = currentDateTimeDate
            if (gameDateTimeStr.isNotEmpty()) {
                try {
                    // A parse failure or null result leaves the start equal to now, so the
                    // BEFORE_GAME test below is false and the win-flag checks decide.
                    gameDateTimeDate = gameDateTimeSdf.parse(gameDateTimeStr) ?: currentDateTimeDate
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // These substring checks come before the time checks, so a condition containing one of
            // these codes sets the state even before the scheduled start.
            if (gameInfoOne?.gameCondition.orEmpty().contains("900")) {
                return MatchStatusType.SUSPEND_GAME
            } else if (gameInfoOne?.gameCondition.orEmpty().contains("901")) {
                return MatchStatusType.NO_GAME
            } else if (gameInfoOne?.gameCondition.orEmpty().contains("699")) {
                return MatchStatusType.DURING_GAME
            } else if (gameDateTimeStr.isEmpty()) {
                return MatchStatusType.STOP_GAME
            } else if (gameDateTimeDate > currentDateTimeDate) {
                return MatchStatusType.BEFORE_GAME
            } else if (gameInfoOne?.gameWinFlg != null) {
                // A present but blank win flag counts as still playing; any non-blank value counts
                // as finished.
                return if (gameInfoOne.gameWinFlg.isNullOrBlank()) MatchStatusType.DURING_GAME else MatchStatusType.END_GAME
            }
            return MatchStatusType.DURING_GAME
        }
        return MatchStatusType.STOP_GAME
    }

    /**
     * With an empty gameDate it shows the current date instead. A parsed date is shown as
     * yyyy.MM.dd plus a short Japanese weekday, placed into the two arguments of the date string
     * resource.
     */
    private fun getDateText(context: Context, currentDateTimeDate: Date, gameDate: String): String {
        val gameDateSdf = SimpleDateFormat(GAME_DATE_PATTERN)
        val yearMonthDaySdf = SimpleDateFormat(YEAR_MONTH_DAY_PATTERN)
        val dayOfWeekSdf = SimpleDateFormat(DAY_OF_WEEK_PATTERN, Locale.JAPAN)
        var yearMonthDayStr = ""
        var dayOfWeekStr = ""
        if (gameDate.isEmpty()) {
            yearMonthDayStr = yearMonthDaySdf.format(currentDateTimeDate)
            dayOfWeekStr = dayOfWeekSdf.format(currentDateTimeDate)
        } else {
            gameDateSdf.parse(gameDate)?.let {
                yearMonthDayStr = yearMonthDaySdf.format(it)
                dayOfWeekStr = dayOfWeekSdf.format(it)
            }
        }
        return String.format(context.getString(R.string.lion_home_match_status_date_text), yearMonthDayStr, dayOfWeekStr)
    }

    /**
     * A code missing from this table maps to an empty name; getIdentifier then returns 0, which
     * callers pass straight to setImageResource.
     */
    private fun getResIdFromTeamCode(context: Context, teamCode: String): Int {
        val resIdString = when (teamCode) {
            "1947001" -> "lion_home_match_status_logo_giants"
            "1954001" -> "lion_home_match_status_logo_dragons"
            "1961001" -> "lion_home_match_status_logo_tigers"
            "1968001" -> "lion_home_match_status_logo_carp"
            "1992001" -> "lion_home_match_status_logo_marines"
            "2004001" -> "lion_home_match_status_logo_fighters"
            "2005001" -> "lion_home_match_status_logo_hawks"
            "2005002" -> "lion_home_match_status_logo_buffaloes"
            "2005003" -> "lion_home_match_status_logo_eagles"
            "2006001" -> "lion_home_match_status_logo_swallows"
            "2008001" -> "lion_home_match_status_logo_lions"
            "2012001" -> "lion_home_match_status_logo_baystars"
            else -> ""
        }
        // The drawable is looked up by name at run time, so each name above must match a drawable
        // resource in the app package.
        return context.resources.getIdentifier(resIdString, "drawable", context.packageName)
    }

    private fun getInningText(context: Context, gameLastInning: String, gameLastPhase: String): String {
        // The phase picks which string pattern is used; the inning is then substituted into it, so
        // an unknown phase still shows the inning.
        val messagePattern = when (gameLastPhase) {
            "1" -> context.getString(R.string.lion_home_match_status_inning_phase_one)
            "2" -> context.getString(R.string.lion_home_match_status_inning_phase_two)
            else -> context.getString(R.string.lion_home_match_status_inning_no_phase)
        }
        return String.format(messagePattern, gameLastInning)
    }

    inner class MatchStatusBannerViewHolder(
        private val binding: ItemMatchStatusBannerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every field is reset to empty before the state switch, so a recycled holder never keeps
         * text from an earlier match.
         */
        fun bind(matchStatus: MatchStatus?) {
            if (matchStatus == null) return

            val gameScheduleOne = matchStatus.gameScheduleResponse?.one
            val gameInfoOne = matchStatus.gameInfoResponse?.one
            val currentDateTimeStr = NautilusServerTime.now()?.dateTimeString
            val gameDateTimeSdf = SimpleDateFormat(PATTERN_ISO_8601)
            // If the server time is missing or will not parse, now stays at the epoch, so any
            // parsed game start is later and the card shows BEFORE_GAME.
            var currentDateTimeDate = Date(0)
            try {
                currentDateTimeDate = currentDateTimeStr?.let { gameDateTimeSdf.parse(it) } ?: Date(0)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            var date = ""
            var time = ""
            var homeTeamResourceId = 0
            var guestTeamResourceId = 0
            var phase = ""
            var scoreHome: CharSequence = ""
            var scoreVisitor: CharSequence = ""
            var linkText = ""
            var stadium = ""

            // A STOP_GAME result falls to the no-op branch, leaving every field empty and both
            // logos at resource 0.
            when (checkMatchStatusType(matchStatus, currentDateTimeDate)) {
                MatchStatusType.NO_GAME -> {
                    // Here a null score becomes empty and stays hidden, while an empty string
                    // shows as "0".
                    scoreHome = gameInfoOne?.homeTotalScore?.ifEmpty { "0" }.orEmpty()
                    scoreVisitor = gameInfoOne?.visitorTotalScore?.ifEmpty { "0" }.orEmpty()
                    date = getDateText(itemView.context, currentDateTimeDate, gameScheduleOne?.gameDate.orEmpty())
                    // A null team code becomes "0", which has no entry in the table and so yields
                    // resource 0.
                    homeTeamResourceId = getResIdFromTeamCode(itemView.context, (gameScheduleOne?.homeTeamCode ?: 0).toString())
                    guestTeamResourceId = getResIdFromTeamCode(itemView.context, (gameScheduleOne?.visitorTeamCode ?: 0).toString())
                    phase = getInningText(itemView.context, gameInfoOne?.gameLastInning.orEmpty(), gameInfoOne?.gameLastPhase.orEmpty())
                    stadium = gameScheduleOne?.gameStadiumName.orEmpty()
                    linkText = itemView.context.getString(R.string.lion_home_match_link_no_game)
                }

                MatchStatusType.SUSPEND_GAME -> {
                    // Unlike NO_GAME and DURING_GAME, an empty score is not replaced by "0" here,
                    // so it is hidden below.
                    scoreHome = gameInfoOne?.homeTotalScore.orEmpty()
                    scoreVisitor = gameInfoOne?.visitorTotalScore.orEmpty()
                    date = getDateText(itemView.context, currentDateTimeDate, gameScheduleOne?.gameDate.orEmpty())
                    homeTeamResourceId = getResIdFromTeamCode(itemView.context, (gameScheduleOne?.homeTeamCode ?: 0).toString())
                    guestTeamResourceId = getResIdFromTeamCode(itemView.context, (gameScheduleOne?.visitorTeamCode ?: 0).toString())
                    stadium = gameScheduleOne?.gameStadiumName.orEmpty()
                    linkText = itemView.context.getString(R.string.lion_home_match_link_match_suspend_game)
                }

                MatchStatusType.BEFORE_GAME -> {
                    date = getDateText(itemView.context, currentDateTimeDate, gameScheduleOne?.gameDate.orEmpty())
                    // take(5) keeps the hours and minutes, for example "18:00:00" becomes "18:00".
                    time = gameScheduleOne?.gameTime.orEmpty().take(5)
                    homeTeamResourceId = getResIdFromTeamCode(itemView.context, (gameScheduleOne?.homeTeamCode ?: 0).toString())
                    guestTeamResourceId = getResIdFromTeamCode(itemView.context, (gameScheduleOne?.visitorTeamCode ?: 0).toString())
                    stadium = gameScheduleOne?.gameStadiumName.orEmpty()
                    linkText = itemView.context.getString(R.string.lion_home_match_link_preview_starter)
                }

                MatchStatusType.DURING_GAME -> {
                    // During play both null and empty scores show as "0", so the score is always
                    // visible.
                    scoreHome = gameInfoOne?.homeTotalScore.orEmpty().ifEmpty { "0" }
                    scoreVisitor = gameInfoOne?.visitorTotalScore.orEmpty().ifEmpty { "0" }
                    date = getDateText(itemView.context, currentDateTimeDate, gameScheduleOne?.gameDate.orEmpty())
                    homeTeamResourceId = getResIdFromTeamCode(itemView.context, (gameScheduleOne?.homeTeamCode ?: 0).toString())
                    guestTeamResourceId = getResIdFromTeamCode(itemView.context, (gameScheduleOne?.visitorTeamCode ?: 0).toString())
                    phase = getInningText(itemView.context, gameInfoOne?.gameLastInning.orEmpty(), gameInfoOne?.gameLastPhase.orEmpty())
                    stadium = gameScheduleOne?.gameStadiumName.orEmpty()
                    linkText = itemView.context.getString(R.string.lion_home_match_link_match_situation)
                }

                MatchStatusType.END_GAME -> {
                    scoreHome = gameInfoOne?.homeTotalScore.orEmpty()
                    scoreVisitor = gameInfoOne?.visitorTotalScore.orEmpty()
                    date = getDateText(itemView.context, currentDateTimeDate, gameScheduleOne?.gameDate.orEmpty())
                    homeTeamResourceId = getResIdFromTeamCode(itemView.context, (gameScheduleOne?.homeTeamCode ?: 0).toString())
                    guestTeamResourceId = getResIdFromTeamCode(itemView.context, (gameScheduleOne?.visitorTeamCode ?: 0).toString())
                    phase = itemView.context.getString(R.string.lion_home_match_status_end)
                    stadium = gameScheduleOne?.gameStadiumName.orEmpty()
                    linkText = itemView.context.getString(R.string.lion_home_match_link_match_end)
                }

                else -> {
                    // no-op
                }
            }

            with(binding) {
                tvDate.text = date
                tvTime.text = time
                ivHomeTeam.setImageResource(homeTeamResourceId)
                ivGuestTeam.setImageResource(guestTeamResourceId)
                tvPointHome.text = scoreHome
                tvPointGuest.text = scoreVisitor
                tvStatus.text = phase
                tvStadium.text = stadium
                tvLink.text = linkText

                // INVISIBLE rather than GONE keeps the score views' space, so the layout does not
                // shift when scores are absent.
                tvPointHome.visibility = if (scoreHome.isEmpty()) View.INVISIBLE else View.VISIBLE
                tvPointGuest.visibility = if (scoreVisitor.isEmpty()) View.INVISIBLE else View.VISIBLE
                // Only NO_GAME, DURING_GAME and END_GAME set a phase. SUSPEND_GAME, BEFORE_GAME
                // and STOP_GAME take this branch: the time is shown, the canceled marker is shown,
                // and the date moves up to a 16dp top margin instead of 26dp.
                if (phase.isEmpty()) {
                    tvTime.visibility = View.VISIBLE
                    tvStatus.visibility = View.INVISIBLE
                    viewStatusCanceled.visibility = View.VISIBLE
                    val layoutParams = tvDate.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.setMargins(0, 16f.convertDpToPixel(itemView.context), 0, 0)
                    // The layout params are assigned back so the view picks up the changed margin.
                    tvDate.layoutParams = layoutParams
                } else {
                    tvTime.visibility = View.GONE
                    tvStatus.visibility = View.VISIBLE
                    viewStatusCanceled.visibility = View.GONE
                    val layoutParams = tvDate.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.setMargins(0, 26f.convertDpToPixel(itemView.context), 0, 0)
                    tvDate.layoutParams = layoutParams
                }

                // The listener is replaced on every bind, so it always reports the matchStatus
                // currently bound to this holder.
                rlLink.setSafeOnClickListener {
                    onItemClick.onMatchStatusLinkClick(matchStatus = matchStatus)
                }
            }
        }
    }

    inner class ImageBannerViewHolder(private val binding: ItemImageBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept so the next bind can cancel this holder's pending load before starting another.
         */
        private var bannerTarget: CustomTarget<Bitmap>? = null

        fun bind(banner: Any?) {
            // Clearing the old target stops a slow load for a previous banner from painting over
            // this recycled view.
            bannerTarget?.let { Glide.with(binding.imgBanner).clear(it) }
            bannerTarget = null
            if (banner is Banner) {
                bannerTarget = Glide.with(binding.imgBanner)
                    .asBitmap()
                    .load(banner.imagePath)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The bitmap is scaled to screen width while keeping its aspect ratio.
                            // For example, a 1200x400 image gives ratio 3.0, so on a 1080px-wide
                            // screen it becomes 1080x360.
                            val ratio = resource.width.toFloat() / resource.height.toFloat()
                            val scaledWidth = ScreenUtils.getScreenWidthPixel()
                            val scaledHeight = (scaledWidth / ratio).toInt()
                            val scaledBitmap = Bitmap.createScaledBitmap(resource, scaledWidth, scaledHeight, false)
                            binding.imgBanner.setImageBitmap(scaledBitmap)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // do nothing
                        }
                    })

                // This click listener is set only for Banner items.
                binding.root.setSafeOnClickListener {onItemClick.onItemBannerClick(banner)}
            } else {
                // Any item that is not a Banner is treated as a drawable resource id.
                val drawableResId = banner as Int
                // Unlike the Glide path, this one stretches to screen width by the fixed banner
                // height and does not keep the aspect ratio.
                val scaledBitmap = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(itemView.context.resources, drawableResId),
                    ScreenUtils.getScreenWidthPixel(),
                    itemView.context.resources.getDimension(R.dimen.lion_top_banner_height).toInt(),
                    false
                )
                binding.imgBanner.setImageBitmap(scaledBitmap)
            }
        }
    }

    /**
     * Implemented by the owner of the adapter to handle taps on image banners and on the match
     * card's link row.
     */
    interface OnItemClick {
        fun onItemBannerClick(banner: Any)
        fun onMatchStatusLinkClick(matchStatus: MatchStatus?)
    }

    companion object {
        private const val VIEW_TYPE_MATCH_STATUS_BANNER = 1
        private const val VIEW_TYPE_IMAGE_BANNER = 2
        private const val DAY_OF_WEEK_PATTERN = "EE"
        private const val GAME_DATE_PATTERN = "yyyy-MM-dd"
        private const val YEAR_MONTH_DAY_PATTERN = "yyyy.MM.dd"
        /**
         * The trailing Z expects a numeric offset such as +0900, which both the server time string
         * and the built game start string must carry.
         */
        private const val PATTERN_ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssZ"
    }
}
