/*
 * Renders a vertical mix of section titles and icon grids from a list of StadiumItem entries,
 * choosing a view holder for each entry through getItemViewType. Each content entry gets its own
 * StadiumContentAdapter in a three-column grid, and clicks from every grid go to the one itemClick
 * callback. The selected type string is held here and copied into each inner adapter when its row
 * is bound, so setCurrentSelectedItemType must rebind all rows before a change shows.
 */
package custom.view.stadium.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.databinding.ItemStadiumContentListBinding
import com.seldedex.ma2.databinding.ItemStadiumHeaderBinding
import custom.view.stadium.model.StadiumItem

class StadiumAdapter(
    private val stadiumItemList: List<StadiumItem>,
    internal var itemClick: StadiumContentAdapter.OnItemClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each content row reads this at bind time and copies it into its inner adapter, so changing
     * the field alone doesn't update rows already on screen.
     */
    private var currentSelectedStadiumItemType: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_TITLE_TYPE -> {
                val headerTitleView = ItemStadiumHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                StadiumHeaderTitleViewHolder(headerTitleView)
            }
            else -> {
                val stadiumContentListView = ItemStadiumContentListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                StadiumContentListViewHolder(stadiumContentListView)
            }
        }
    }

    override fun getItemCount(): Int {
        return stadiumItemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below hold because getItemViewType picked the holder type from this same
        // entry: headers get header holders and content lists get content holders.
        val stadiumItem = stadiumItemList[position]
        when (holder) {
            is StadiumHeaderTitleViewHolder -> {
                holder.bind(stadiumItem as StadiumItem.StadiumItemHeader)
            }
            is StadiumContentListViewHolder -> {
                holder.bind(stadiumItem as StadiumItem.StadiumItemContentList)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (stadiumItemList[position]) {
            is StadiumItem.StadiumItemHeader -> HEADER_TITLE_TYPE
            is StadiumItem.StadiumItemContentList -> CONTENT_LIST_TYPE
        }
    }

    inner class StadiumHeaderTitleViewHolder(
        private val binding: ItemStadiumHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(stadiumItem: StadiumItem.StadiumItemHeader) {
            binding.tvHeaderTitle.text = stadiumItem.headerTitle
        }
    }

    inner class StadiumContentListViewHolder(
        private val binding: ItemStadiumContentListBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(stadiumItem: StadiumItem.StadiumItemContentList) {
            // A new inner adapter is built on every bind and captures the selected type as it is
            // at that moment, which is how a later selection reaches the grid after a rebind.
            val stadiumContentAdapter = StadiumContentAdapter(
                stadiumItem.itemContentList,
                currentSelectedStadiumItemType
            ) { stadiumItemType ->
                itemClick.onItemClick(stadiumItemType)
            }
            binding.rvStadiumContentList.apply {
                adapter = stadiumContentAdapter
                // Three columns, so a list of 7 items fills rows of 3, 3 and 1.
                layoutManager =
                    GridLayoutManager(this.context, RV_GRID_SPAN_COUNT)
            }
        }
    }

    fun setCurrentSelectedItemType(type: String) {
        currentSelectedStadiumItemType = type
        // Rebinds every row so each content list builds a new inner adapter with the new type.
        notifyDataSetChanged()
    }

    companion object {
        private const val HEADER_TITLE_TYPE = 0
        private const val CONTENT_LIST_TYPE = 1
        private const val RV_GRID_SPAN_COUNT = 3
    }
}
