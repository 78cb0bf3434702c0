/*
 * Shows a fixed list of MenuItem rows in a RecyclerView, using one ItemMenuBinding layout for both
 * row styles. The adapter-wide flag isMenuSeibuGroup makes every row either a title-only block or
 * an icon-plus-title block. A tap sends that row's MenuItem to the OnItemClick callback supplied
 * by the host.
 */
package custom.view.menu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.databinding.ItemMenuBinding
import custom.helper.setSafeOnClickListener
import custom.view.menu.model.MenuItem

class MenuAdapter(private val menuItemList: List<MenuItem>, private val isMenuSeibuGroup: Boolean, private val onItemClick: OnItemClick) :
    RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    fun interface OnItemClick {
        fun onItemClick(menuItem: MenuItem)
    }

    inner class MenuViewHolder(private val binding: ItemMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(menuItem: MenuItem) {
            // Exactly one of the two containers is visible, and both visibility flags are set on
            // every bind because a recycled holder keeps its previous state.
            if (isMenuSeibuGroup) {
                binding.clMenuGeneral.isVisible = false
                binding.clMenuSeibuGroup.isVisible = true
                binding.tvMenuSeibuGroupTitle.text = menuItem.title
            } else {
                binding.clMenuGeneral.isVisible = true
                binding.clMenuSeibuGroup.isVisible = false
                binding.ivMenuGeneralImage.setImageResource(menuItem.iconResId)
                binding.tvMenuGeneralTitle.text = menuItem.title
            }
            // The listener is set again on every bind so that a recycled holder reports the item
            // it now shows.
            binding.root.setSafeOnClickListener {
                onItemClick.onItemClick(menuItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val binding = ItemMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return menuItemList.size
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(menuItemList[position])
    }
}
