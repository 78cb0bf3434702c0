/*
 * Shows one grid cell for each StadiumItemContent with its icon and title, and underlines the cell
 * whose type name equals the selected type string given at construction. Tapping a cell reports
 * its StadiumItemType through onItemClick, and nothing in the adapter changes after it is created.
 */
package custom.view.stadium.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.databinding.ItemStadiumContentBinding
import custom.helper.setSafeOnClickListener
import custom.view.stadium.model.StadiumItemContent
import custom.view.stadium.model.StadiumItemType

class StadiumContentAdapter(
    private val stadiumItemContentList: List<StadiumItemContent>,
    private val currentSelectedStadiumItemType: String,
    internal val onItemClick: OnItemClick
) : RecyclerView.Adapter<StadiumContentAdapter.StadiumContentViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StadiumContentViewHolder {
        val stadiumContentView = ItemStadiumContentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StadiumContentViewHolder(stadiumContentView)
    }

    override fun getItemCount(): Int {
        return stadiumItemContentList.size
    }

    override fun onBindViewHolder(
        holder: StadiumContentViewHolder,
        position: Int
    ) {
        holder.bind(stadiumItemContentList[position])
    }

    /**
     * Has a single method, so callers can pass a lambda, as StadiumAdapter does.
     */
    fun interface OnItemClick {
        fun onItemClick(type: StadiumItemType)
    }

    inner class StadiumContentViewHolder(
        private val binding: ItemStadiumContentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(stadiumItemContent: StadiumItemContent) {
            binding.ivContent.setImageResource(stadiumItemContent.iconResId)
            binding.tvContent.text = stadiumItemContent.title
            // Underline the currently selected item
            if (currentSelectedStadiumItemType == stadiumItemContent.type.name) {
                // The check compares against the enum constant name, such as SEAT_SEARCH, not the
                // lowercase string passed to the enum constructor. The flag is OR-ed in, so paint
                // flags already set on the text are kept.
                binding.tvContent.paintFlags =
                    binding.tvContent.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            // The click reports the content's type rather than its position, so the receiver
            // doesn't depend on list order.
            binding.root.setSafeOnClickListener {
                onItemClick.onItemClick(stadiumItemContent.type)
            }
        }
    }
}
