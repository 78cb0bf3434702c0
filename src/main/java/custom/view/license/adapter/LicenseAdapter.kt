/*
 * Shows a fixed list of license entries in a RecyclerView, one row per entry, and reports taps on
 * a row's library name to the caller through the OnItemClick callback. The constructor's list
 * supplies both the row count and the row contents, and the adapter never changes it.
 */
package custom.view.license.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.databinding.ItemLicenseBinding
import custom.helper.setSafeOnClickListener
import custom.view.license.model.LicenseItem

class LicenseAdapter(
    private val licenseItemList: List<LicenseItem>,
    private val onItemClick: OnItemClick
) : RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenseViewHolder {
        val binding =
            ItemLicenseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return LicenseViewHolder(binding)
    }

    override fun getItemCount(): Int = licenseItemList.size

    override fun onBindViewHolder(holder: LicenseViewHolder, position: Int) {
        // The position is always below licenseItemList.size, because RecyclerView only binds
        // positions below getItemCount.
        holder.bind(licenseItemList[position])
    }


    /**
     * Declared inner so that bind can reach the adapter's onItemClick callback without it being
     * passed to every holder.
     */
    inner class LicenseViewHolder(private val binding: ItemLicenseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(licenseItem: LicenseItem) {
            binding.tvLibraryName.text = licenseItem.libraryName
            binding.tvLibraryName.setSafeOnClickListener {
                onItemClick.onItemClick(licenseItem = licenseItem)
            }
        }
    }

    interface OnItemClick {
        fun onItemClick(licenseItem: LicenseItem)
    }
}
