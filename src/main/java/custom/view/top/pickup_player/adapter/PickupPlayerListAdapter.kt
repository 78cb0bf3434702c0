/*
 * Shows pickup players in a RecyclerView and highlights each row whose player code appears in a
 * separate favorite code list. Each setter replaces its list wholesale and rebinds every row. Rows
 * read the favorite list only at bind time, so the two setters can be called in either order.
 * Tapping a row hands that row's item to the caller-supplied callback.
 */
package custom.view.top.pickup_player.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.ItemPickupPlayerListBinding
import custom.helper.setSafeOnClickListener
import custom.view.top.model.PickupPlayerListItem

class PickupPlayerListAdapter(private val onItemClick: (PickupPlayerListItem) -> Unit) :
    RecyclerView.Adapter<PickupPlayerListAdapter.ViewHolder>() {
    private var pickupPlayerList: MutableList<PickupPlayerListItem> = mutableListOf()
    private var favoritePickupPlayerCodeList: MutableList<String> = mutableListOf()

    inner class ViewHolder(private val binding: ItemPickupPlayerListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(pickupPlayer: PickupPlayerListItem) {
            binding.tvNumber.text = pickupPlayer.playerNumber ?: ""
            binding.tvName.text = pickupPlayer.name ?: ""
            // Matching uses exact string equality on playerCode. With an empty favorite list, or a
            // code not in it, the row takes the unselected branch.
            val isFavorite = favoritePickupPlayerCodeList.any { playerCode ->
                playerCode == pickupPlayer.playerCode
            }
            // Both branches set the same five properties: background, both text colors, name font
            // and check icon. A recycled holder would otherwise keep the styling of the row it
            // showed before.
            if (isFavorite) {
                binding.root.setBackgroundColor(itemView.context.getColor(R.color.lion_pickup_player_dialog_item_bg_selected_color))
                binding.tvNumber.setTextColor(
                    itemView.context.getColor(R.color.lion_pickup_player_dialog_item_selected_text_color)
                )
                binding.tvName.setTextColor(
                    itemView.context.getColor(R.color.lion_pickup_player_dialog_item_selected_text_color)
                )
                binding.tvName.typeface = ResourcesCompat.getFont(itemView.context, R.font.hiragino_kaku_gothic_pro_w6)
                binding.ivCheck.visibility = View.VISIBLE
            } else {
                binding.root.setBackgroundColor(itemView.context.getColor(R.color.white))
                binding.tvNumber.setTextColor(
                    itemView.context.getColor(R.color.lion_pickup_player_dialog_item_unselected_text_color)
                )
                binding.tvName.setTextColor(
                    itemView.context.getColor(R.color.lion_pickup_player_dialog_item_unselected_text_color)
                )
                binding.tvName.typeface = ResourcesCompat.getFont(itemView.context, R.font.hiragino_kaku_gothic_pro_w3)
                // INVISIBLE, unlike GONE, keeps the icon's space, so the row layout does not shift
                // between the two states.
                binding.ivCheck.visibility = View.INVISIBLE
            }

            // The listener is reassigned on every bind, so a recycled view reports the item it
            // currently shows rather than an earlier one.
            binding.root.setSafeOnClickListener {
                onItemClick(pickupPlayer)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPickupPlayerListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(pickupPlayerList[position])
    }

    override fun getItemCount(): Int {
        return pickupPlayerList.size
    }

    fun setPickupPlayerList(pickupPlayerList: List<PickupPlayerListItem>) {
        // toMutableList makes a new list, so later edits to the caller's list cannot change the
        // rows without a notify.
        this.pickupPlayerList = pickupPlayerList.toMutableList()
        // Rebinds every row instead of computing a diff.
        notifyDataSetChanged()
    }

    fun setFavoritePickupPlayerCodeList(favoritePickupPlayerCodeList: List<String>) {
        // A favorites change only restyles rows, yet it still rebinds the whole list so that
        // highlights appear at once.
        this.favoritePickupPlayerCodeList = favoritePickupPlayerCodeList.toMutableList()
        notifyDataSetChanged()
    }
}
