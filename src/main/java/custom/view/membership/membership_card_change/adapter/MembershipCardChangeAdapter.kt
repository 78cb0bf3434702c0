/*
 * Lists membership cards with an image, a checkmark and an acquisition-date label. The host passes
 * data in through setMembershipCardList and sets the selection with setCurrentSelectedPosition;
 * each call redraws every row. A row tap only reports the item and its position through
 * OnItemClick. The adapter never changes the selection on its own, so the host must call
 * setCurrentSelectedPosition to move the checkmark.
 */
package custom.view.membership.membership_card_change.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.ItemMembershipCardChangeBinding
import custom.helper.setSafeOnClickListener
import custom.view.membership.membership_card_change.model.MembershipCardChange
import java.text.SimpleDateFormat
import java.util.Date

class MembershipCardChangeAdapter(
    private val onItemClick: OnItemClick
) : RecyclerView.Adapter<MembershipCardChangeAdapter.ViewHolder>() {
    private var membershipCardChangeList: MutableList<MembershipCardChange> = mutableListOf()
    /**
     * Any negative value means no selection, and every row then shows the unselected checkmark; -1
     * is the starting state.
     */
    private var currentSelectedPosition: Int = -1

    inner class ViewHolder(private val binding: ItemMembershipCardChangeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(membershipCardChange: MembershipCardChange, position: Int) {
            Glide.with(binding.ivCardImage).load(membershipCardChange.imageUrl ?: "").into(binding.ivCardImage)
            if (currentSelectedPosition >= 0) {
                binding.ivCheckBox.apply {
                    setImageResource(
                        if (currentSelectedPosition == position) {
                            R.drawable.lion_membership_card_change_selected_checkmark
                        } else {
                            R.drawable.lion_membership_card_change_unselected_checkmark
                        }
                    )
                }
            } else {
                binding.ivCheckBox.apply {
                    setImageResource(R.drawable.lion_membership_card_change_unselected_checkmark)
                }
            }
            // A missing date becomes an empty string, and getGrantedDateText then returns an empty
            // label.
            binding.tvGrantedDate.text = getGrantedDateText(itemView.context, membershipCardChange.grantedDateTime?.dateTimeString ?: "")
            binding.root.setSafeOnClickListener {
                // The position is captured at bind time; it stays current because every data or
                // selection change rebinds all rows.
                onItemClick.onItemClick(membershipCardChange, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemMembershipCardChangeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(membershipCardChangeList[position], position)
    }

    override fun getItemCount(): Int = membershipCardChangeList.size

    fun setMembershipCardList(membershipCardChangeList: List<MembershipCardChange>) {
        // The list is copied, so later changes to the caller's list do not reach the adapter
        // without another call.
        this.membershipCardChangeList = membershipCardChangeList.toMutableList()
        notifyDataSetChanged()
    }

    fun setCurrentSelectedPosition(position: Int) {
        currentSelectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Parses an ISO-style timestamp with a numeric offset, reformats it as year.month.day and
     * inserts it into the localized acquisition-date string.
     */
    private fun getGrantedDateText(context: Context, dateTimeString: String): String {
        val pattern = SimpleDateFormat(PATTERN_ISO_8601)
        val outputPattern = SimpleDateFormat(YEAR_MONTH_DAY_PATTERN)
        var date = Date(0)
        // An empty input returns a blank text with no label, unlike a parse failure.
        if (dateTimeString.isEmpty()) return ""
        try {
            date = pattern.parse(dateTimeString) ?: Date(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The epoch works as a "no date" marker, so a timestamp that really parses to the epoch is
        // also shown blank.
        val dateStr = if (date == Date(0)) "" else outputPattern.format(date)
        val acquisitionDate = context.getString(R.string.lion_membership_card_change_acquisition_date)
        return String.format(acquisitionDate, dateStr)
    }

    companion object {
        private const val PATTERN_ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssZ"
        private const val YEAR_MONTH_DAY_PATTERN = "yyyy.MM.dd"
    }

    /**
     * The position is passed along with the item so the host can pass it back to
     * setCurrentSelectedPosition.
     */
    interface OnItemClick {
        fun onItemClick(membershipCardChange: MembershipCardChange, position: Int)
    }
}
