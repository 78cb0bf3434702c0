/*
 * Feeds a RecyclerView with slot-game images, reporting five times as many rows as there are items
 * and wrapping each row position back into the list with a modulo, so the images repeat in order
 * five times. Each view holder inflates one image binding and only sets its image resource.
 */
package custom.view.game.slot_game.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldedex.ma2.databinding.ItemSlotGameImageBinding

import custom.view.game.slot_game.model.SlotGameImageItem

class SlotGameAdapter(private val slotGameImageItemList: List<SlotGameImageItem>) :
    RecyclerView.Adapter<SlotGameAdapter.SlotGameViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotGameViewHolder {
        val binding =
            ItemSlotGameImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SlotGameViewHolder(binding)
    }

    /**
     * With 3 items this reports 15 rows, and row 7 binds item 7 % 3 = 1; an empty list reports 0
     * rows, so the modulo below never runs with zero.
     */
    override fun getItemCount(): Int = slotGameImageItemList.size * 5

    override fun onBindViewHolder(holder: SlotGameViewHolder, position: Int) {
        holder.bind(slotGameImageItemList[position % slotGameImageItemList.size])
    }

    inner class SlotGameViewHolder(private val binding: ItemSlotGameImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(slotGameImageItem: SlotGameImageItem) {
            binding.ivSlotGameImage.run {
                setImageResource(slotGameImageItem.imageResId)
            }
        }
    }
}
