/*
 * Pages a list of items two at a time, each page showing a left and a right item with image, name
 * and price, and forwards taps to the onItemClick lambda. setItemList compares the old and new
 * lists page by page with DiffUtil and dispatches only the changes. pageOf is the one place that
 * slices a page out of a list, and both the diff and binding use it.
 */
package custom.view.top.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.seldedex.ma2.databinding.LayoutPagerItemBinding
import custom.api.Item

internal class NewItemsPagerAdapter(
    private val onItemClick: (Item) -> Unit,
) : RecyclerView.Adapter<NewItemsPagerAdapter.NewItemsPagerAdapterViewHolder>() {

    private var itemList: List<Item> = mutableListOf()

    fun setItemList(newItemList: List<Item>) {
        val diffResult = DiffUtil.calculateDiff(
            object : DiffUtil.Callback() {

                // Rounds up so that an odd last item still gets a page: 5 items give (5 + 1) / 2 =
                // 3 pages.
                override fun getOldListSize(): Int = (itemList.size + 1) / 2

                override fun getNewListSize(): Int = (newItemList.size + 1) / 2

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Pages are matched and compared by equals of their items alone, so an edited
                    // item counts as its page removed and added rather than changed.
                    return pageOf(itemList, oldItemPosition) == pageOf(newItemList, newItemPosition)
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return pageOf(itemList, oldItemPosition) == pageOf(newItemList, newItemPosition)
                }
            }
        )
        // Must come after calculateDiff, whose callback reads itemList as the old list, and before
        // dispatchUpdatesTo, so that rebinding sees the new items.
        itemList = newItemList.toMutableList()
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Page 2 of 5 items is subList(4, min(6, 5)), which is the fifth item alone. Any page below
     * the page count holds one or two items, never zero. The result is a view into list, not a
     * copy.
     */
    private fun pageOf(list: List<Item>, page: Int): List<Item> =
        list.subList(page * 2, minOf(page * 2 + 2, list.size))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewItemsPagerAdapterViewHolder {
        val binding = LayoutPagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewItemsPagerAdapterViewHolder(binding, onItemClick)
    }

    // Each page shows two items side by side
    override fun getItemCount(): Int = (itemList.count() + 1) / 2

    override fun onBindViewHolder(holder: NewItemsPagerAdapterViewHolder, position: Int) {
        holder.bind(pageOf(itemList, position))
    }

    internal class NewItemsPagerAdapterViewHolder(
        private val binding: LayoutPagerItemBinding,
        private val onItemClick: (Item) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(items: List<Item>) {
            // Index 0 exists for every bound page, because pageOf never yields an empty page for a
            // valid position.
            binding.imageLeft.load(items[0].src_s)
            binding.nameLeft.text = items[0].name
            binding.priceLeft.text = items[0].format_price
            binding.leftContent.setOnClickListener {
                onItemClick(items[0])
            }
            if (items.count() > 1) {
                binding.imageRight.load(items[1].src_s)
                binding.nameRight.text = items[1].name
                binding.priceRight.text = items[1].format_price
                binding.taxRight.isVisible = true
                binding.rightContent.setOnClickListener {
                    onItemClick(items[1])
                }
            } else {
                // A one-item page clears every right-side field, the listener and the tax label,
                // so a recycled holder drops the second item of its previous page. The cast picks
                // the String overload of load.
                binding.imageRight.load(null as String?)
                binding.nameRight.text = ""
                binding.priceRight.text = ""
                binding.rightContent.setOnClickListener(null)
                binding.taxRight.isVisible = false
            }
        }
    }
}
