/*
 * Binds a fixed list of pitch images into a RecyclerView and reports taps by position through the
 * OnItemClick callback. A tap does not change the selection itself; the caller passes the chosen
 * position back through setCurrentSelectedPosition. The adapter keeps that position, starting at
 * -1, and every rebind draws each row from it.
 */
package custom.view.game.batting_game.batting_game_decide_pitch.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.databinding.ItemBattingGameImageBinding
import custom.helper.setSafeOnClickListener
import custom.view.game.batting_game.model.BattingGameDecidePitchImageItem

class BattingGameDecidePitchAdapter(
    private val battingGameDecidePitchImageItemList: List<BattingGameDecidePitchImageItem>,
    private val onItemClick: OnItemClick
) : RecyclerView.Adapter<BattingGameDecidePitchAdapter.BattingGameDecidePitchViewHolder>() {
    private var currentSelectedPosition: Int = -1
    inner class BattingGameDecidePitchViewHolder(private val binding: ItemBattingGameImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(battingGameDecidePitchImageItem: BattingGameDecidePitchImageItem, position: Int) {
            // With position 2 selected, row 2 shows drawableSelected and rows 0, 1 and 3 show
            // drawableUnselected; while the position is -1, every row shows drawableDefault.
            if (currentSelectedPosition >= 0) {
                if (currentSelectedPosition == position) {
                    binding.ivBattingGameImage.setImageResource(battingGameDecidePitchImageItem.drawableSelected)
                } else {
                    binding.ivBattingGameImage.setImageResource(battingGameDecidePitchImageItem.drawableUnselected)
                }
            } else {
                binding.ivBattingGameImage.setImageResource(battingGameDecidePitchImageItem.drawableDefault)
            }
            // The listener is set again on every bind and reports the position this row was bound
            // at.
            binding.ivBattingGameImage.setSafeOnClickListener {
                onItemClick.onItemClick(position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BattingGameDecidePitchViewHolder {
        val binding = ItemBattingGameImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BattingGameDecidePitchViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return battingGameDecidePitchImageItemList.size
    }

    override fun onBindViewHolder(holder: BattingGameDecidePitchViewHolder, position: Int) {
        holder.bind(battingGameDecidePitchImageItemList[position], position)
    }

    fun setCurrentSelectedPosition(position: Int) {
        currentSelectedPosition = position
        // Every row is rebound because the old and new selected rows change image, and leaving -1
        // changes all the others from default to unselected.
        notifyDataSetChanged()
    }

    interface OnItemClick {
        fun onItemClick(position: Int)
    }
}
