/*
 * Shows members as rows with a radio button, a name and a delete control, and tracks one selected
 * row by its position. The caller fills the rows through setMembershipCardList and may preselect a
 * row through setCurrentSelectedPosition. Every tap is reported to the OnItemClick passed in, with
 * the row's item, its position and whether delete was tapped. Each change redraws all rows.
 */
package custom.view.membership.membership_card_change.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldedex.ma2.databinding.ItemMembershipLoginMemberChangeBinding

import custom.helper.setSafeOnClickListener
import custom.view.membership.membership_card_change.model.MembershipLoginMemberChange

import jp.co.telvario.lions.data.LionsDataStore

class MembershipLoginMemberChangeAdapter(
    private val onItemClick: OnItemClick
) : RecyclerView.Adapter<MembershipLoginMemberChangeAdapter.ViewHolder>() {
    private var MembershipLoginMemberChangeList: List<MembershipLoginMemberChange> =
        ArrayList()
    /**
     * -1 matches no position, so every radio button starts unchecked.
     */
    private var currentSelectedPosition: Int = -1

    inner class ViewHolder(private val binding: ItemMembershipLoginMemberChangeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(membershipLoginMemberChange: MembershipLoginMemberChange, position: Int) {
            // Set on every bind so that a recycled row does not keep another row's checked state.
            binding.rBSelect.isChecked = position == currentSelectedPosition
            binding.rBSelect.setSafeOnClickListener {
                onItemClick.onItemClick(membershipLoginMemberChange, position, false)
                // Only the radio button moves the selection; notifying all rows unchecks the row
                // chosen before.
                currentSelectedPosition = position
                notifyDataSetChanged()
            }
            binding.tvMemberName.text = membershipLoginMemberChange.memberName
            // Reports the same as the radio button but leaves the selection where it was.
            binding.tvMemberName.setSafeOnClickListener {
                onItemClick.onItemClick(membershipLoginMemberChange, position, false)
            }
            // The currently logged-in member cannot be deleted
            binding.tvDeleteMember.visibility =
                if (membershipLoginMemberChange.lionNumber1 == LionsDataStore.instance.lionsNumber1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            binding.tvDeleteMember.setSafeOnClickListener {
                // isDelete true tells the listener to remove this member rather than select it.
                onItemClick.onItemClick(membershipLoginMemberChange, position, true)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMembershipLoginMemberChangeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(MembershipLoginMemberChangeList[position], position)

    override fun getItemCount(): Int {
        return MembershipLoginMemberChangeList.size
    }

    fun setMembershipCardList(list: List<MembershipLoginMemberChange>) {
        // Copies the list, so later edits to the caller's list don't reach the adapter.
        MembershipLoginMemberChangeList = list.toMutableList()
        notifyDataSetChanged()
    }

    fun setCurrentSelectedPosition(position: Int) {
        currentSelectedPosition = position
        notifyDataSetChanged()
    }

    interface OnItemClick {
        fun onItemClick(
            membershipLoginMemberChange: MembershipLoginMemberChange,
            position: Int,
            isDelete: Boolean
        )
    }
}
