/*
 * Shows coupons in a RecyclerView through ListAdapter, which compares items by couponId and then
 * by Coupon equality to decide which rows to rebind. Each bind works out a display state from the
 * current time and the coupon's dates, usage and stock, and shows the overlay image for that
 * state. It then loads the coupon's first image, formats the use-end time through a string
 * resource, and sends row and favorite taps to the OnItemClick passed to the constructor.
 */
package custom.view.coupon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.seldedex.ma2.R
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.view.CouponStateForView
import com.seldedex.ma2.databinding.ItemCouponBinding
import com.seldedex.ma2.server_time.NautilusServerTime
import custom.helper.setSafeOnClickListener
import java.text.SimpleDateFormat
import java.util.Locale

class LionsCouponListOfCategoryAdapter(
    private val onItemClick: OnItemClick
) :
    ListAdapter<Coupon, LionsCouponListOfCategoryAdapter.CouponListOfCategoryViewHolder>(
        DIFF_CALLBACK
    ) {

    /**
     * Both callbacks get the coupon captured at bind time, so a rebind replaces the listeners with
     * ones for the new item.
     */
    interface OnItemClick {
        fun onItemClick(coupon: Coupon)
        fun onFavoriteClick(coupon: Coupon)
    }

    inner class CouponListOfCategoryViewHolder(private val binding: ItemCouponBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Every state branch sets the overlay's visibility, so a recycled holder never keeps the
         * previous row's overlay.
         */
        fun bind(coupon: Coupon) {
            val stateCoupon = checkCouponState(coupon)
            when (stateCoupon) {
                CouponStateForView.USED -> {
                    binding.clOverLay.visibility = View.VISIBLE
                    binding.ivOverlay.setImageResource(R.drawable.ma_coupon_list_cell_overlay_used)
                }

                CouponStateForView.BEFORE -> {
                    binding.clOverLay.visibility = View.VISIBLE
                    binding.ivOverlay.setImageResource(R.drawable.ma_coupon_list_cell_overlay_before_publish)
                }

                CouponStateForView.LIMITED -> {
                    binding.clOverLay.visibility = View.VISIBLE
                    binding.ivOverlay.setImageResource(R.drawable.ma_coupon_list_cell_overlay_expire)
                }

                CouponStateForView.SOLD_OUT -> {
                    binding.clOverLay.visibility = View.VISIBLE
                    binding.ivOverlay.setImageResource(R.drawable.ma_coupon_list_cell_overlay_limited)
                }

                else -> {
                    binding.clOverLay.visibility = View.GONE
                }
            }
            // A null URL, from missing or empty couponImages, ends on the no-image drawable
            // instead of an image.
            Glide.with(binding.ivCoupon)
                .load(coupon.couponImages?.getOrNull(0)?.imageUrl)
                .placeholder(R.drawable.ma_coupon_list_cell_no_image)
                .error(R.drawable.ma_coupon_list_cell_no_image)
                .into(binding.ivCoupon)
            // A null title becomes an empty string, so a recycled row never shows the old title.
            binding.tvTitle.text = coupon.couponTitle ?: ""
            // An empty end time makes formatUseEndDateTime return an empty string early.
            binding.tvEndDateTime.text = formatUseEndDateTime(
                itemView.context,
                coupon.useEndDateTime?.dateTimeString ?: ""
            )
            binding.ivFavorite.apply {
                visibility = View.GONE
                // A null isFavorited counts as not favorited.
                setImageResource(
                    if (coupon.isFavorited == true) R.drawable.ma_coupon_list_cell_remove_favorite_button
                    else R.drawable.ma_coupon_list_cell_add_favorite_button
                )
                setSafeOnClickListener {
                    onItemClick.onFavoriteClick(coupon)
                }
            }
            binding.root.setSafeOnClickListener {
                onItemClick.onItemClick(coupon)
            }
        }
    }

    /**
     * The branches are checked in order and the first match wins. For example, a used coupon whose
     * valid end is still ahead shows AVAILABLE even when its end time has passed, because the used
     * branch comes before LIMITED.
     */
    private fun checkCouponState(coupon: Coupon): CouponStateForView {
        // Server time is preferred; the device time is used when it is null.
        val now = NautilusServerTime.now()?.dateTimeString ?: DatetimeUtil.now()
        // The use window takes priority over the publish window; publishStartDateTime is always
        // present as the fallback.
        val publishStartDateTime =
            coupon.useStartDateTime?.dateTimeString ?: coupon.publishStartDateTime.dateTimeString
        // If both end times are null, the LIMITED branch is skipped.
        val publishEndDateTime =
            coupon.useEndDateTime?.dateTimeString ?: coupon.publishEndDateTime?.dateTimeString
        return when {
            DatetimeUtil.isBefore(now, publishStartDateTime) -> CouponStateForView.BEFORE
            // A used coupon stays AVAILABLE only while calculateUsedCouponValidEndDate gives a
            // non-null end that is still ahead of now; otherwise it is USED.
            coupon.couponUseDateTime?.dateTimeString != null -> {
                val couponValidEndDateTime =
                    NautilusCoupon.calculateUsedCouponValidEndDate(coupon)?.dateTimeString
                if (couponValidEndDateTime != null && DatetimeUtil.isBefore(now, couponValidEndDateTime)) {
                    CouponStateForView.AVAILABLE
                } else {
                    CouponStateForView.USED
                }
            }

            publishEndDateTime != null && DatetimeUtil.isBefore(publishEndDateTime, now) -> CouponStateForView.LIMITED
            // A maxSheet of 0 never counts as sold out. For example, maxSheet 3 with useCount 3
            // gives SOLD_OUT, while maxSheet 0 with useCount 5 falls through to AVAILABLE.
            coupon.maxSheet != null && coupon.useCount != null &&
                    coupon.maxSheet != 0 && coupon.maxSheet!! <= coupon.useCount!! -> CouponStateForView.SOLD_OUT

            else -> CouponStateForView.AVAILABLE
        }
    }

    /**
     * The string is reshaped for parsing: 'T' becomes a space and everything from '+' on is
     * removed. So "yyyy-MM-ddTHH:mm:ss+hh:mm" becomes "yyyy-MM-dd HH:mm:ss" before it is split
     * into parts.
     */
    private fun formatUseEndDateTime(context: Context, useEndDateTime: String): String {
        if (useEndDateTime.isEmpty()) return ""
        // Drop the time zone offset, if any
        val dateTimeString =
            useEndDateTime.replace("T", " ").substringBefore("+")

        val formatter = SimpleDateFormat(DATE_TIME_PATTERN)
        val formatterYear = SimpleDateFormat(YEAR_PATTERN)
        val formatterMonth = SimpleDateFormat(MONTH_PATTERN)
        val formatterDay = SimpleDateFormat(DAY_PATTERN)
        val formatterHour = SimpleDateFormat(HOUR_PATTERN)
        val formatterMinute = SimpleDateFormat(MINUTE_PATTERN)
        // Locale.JAPAN makes the weekday come out as a Japanese short name whatever the device
        // locale is.
        val formatterDayOfWeek = SimpleDateFormat(DAY_OF_WEEK_PATTERN, Locale.JAPAN)
        var year = ""
        var month = ""
        var day = ""
        var hour = ""
        var minute = ""
        var day_of_week = ""

        // On a parse failure the stack trace is printed and every part stays empty, so the
        // template is still filled in, with blanks.
        try {
            val date = formatter.parse(dateTimeString)
            if (date != null) {
                year = formatterYear.format(date)
                // One leading zero is stripped: "07" becomes "7" and "12" stays as it is. first()
                // is safe here because these patterns always give two digits.
                month = formatterMonth.format(date).let {
                    if (it.first() == '0') it.drop(1) else it
                }
                day = formatterDay.format(date).let {
                    if (it.first() == '0') it.drop(1) else it
                }
                hour = formatterHour.format(date)
                minute = formatterMinute.format(date)
                day_of_week = formatterDayOfWeek.format(date)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The positional order year, month, day, weekday, hour, minute must match the placeholders
        // in the resource string.
        return context.getString(R.string.lion_coupon_list_use_end_date_time).format(
            year, month, day, day_of_week, hour, minute
        )
    }

    companion object {
        /**
         * Rows keep their identity by couponId. Any change that Coupon's equals detects, such as a
         * flipped isFavorited, causes a rebind.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Coupon>() {
            override fun areItemsTheSame(oldItem: Coupon, newItem: Coupon): Boolean {
                return oldItem.couponId == newItem.couponId
            }

            override fun areContentsTheSame(oldItem: Coupon, newItem: Coupon): Boolean {
                return oldItem == newItem
            }
        }
        /**
         * Patterns for the internal parse and for each displayed part. They are applied to the
         * already stripped string.
         */
        private const val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"
        private const val YEAR_PATTERN = "yyyy"
        private const val MONTH_PATTERN = "MM"
        private const val DAY_PATTERN = "dd"
        private const val HOUR_PATTERN = "HH"
        private const val MINUTE_PATTERN = "mm"
        private const val DAY_OF_WEEK_PATTERN = "EE"
    }

    /**
     * attachToParent is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CouponListOfCategoryViewHolder =
        CouponListOfCategoryViewHolder(
            ItemCouponBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: CouponListOfCategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
