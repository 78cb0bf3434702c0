/*
 * Shows a list of banner images, each scaled to the full screen width with its aspect ratio kept,
 * and reports taps to the supplied listener. The owner passes a whole list to setBottomBannerList,
 * which redraws every row. Each ViewHolder then loads its banner through Glide as a Bitmap and
 * resizes it itself before showing it.
 */
package custom.view.top.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.seldedex.ma2.banner.Banner
import com.seldedex.ma2.databinding.ItemBottomBannerBinding
import custom.helper.setSafeOnClickListener
import custom.utils.ScreenUtils

internal class BottomBannerAdapter(private val onItemClick: OnItemClick) :
    RecyclerView.Adapter<BottomBannerAdapter.ViewHolder>() {

    /**
     * Replaced as a whole on each update; the row count and the click lookups both read it.
     */
    private var bottomBannerList: List<Banner> = mutableListOf()

    fun setBottomBannerList(bottomBannerList: List<Banner>) {
        // Copies the incoming list, so later edits by the caller change nothing shown until the
        // list is passed in again.
        this.bottomBannerList = bottomBannerList.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemBottomBannerBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(bottomBannerList[position], position)
    }

    override fun getItemCount(): Int = bottomBannerList.size

    inner class ViewHolder(
        private val binding: ItemBottomBannerBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(banner: Banner, position: Int) {
            Glide.with(binding.imgBottomBanner)
                .asBitmap()
                .load(banner.imagePath)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Example: a 1200x400 image gives a ratio of 3.0; on a 1080-pixel-wide
                        // screen the height is 1080 / 3.0 = 360, so the bitmap is scaled to
                        // 1080x360.
                        val imageRatio = resource.width.toFloat() / resource.height.toFloat()

                        val expectedBitmapWidth = ScreenUtils.getScreenWidthPixel()
                        val expectedBitmapHeight = (expectedBitmapWidth / imageRatio).toInt()

                        val scaledBitmap = Bitmap.createScaledBitmap(
                            resource,
                            expectedBitmapWidth,
                            expectedBitmapHeight,
                            false
                        )

                        binding.imgBottomBanner.setImageBitmap(scaledBitmap)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })

            binding.root.setSafeOnClickListener {
                // Looks the banner up by the position captured at bind time and passes it to the
                // listener typed as Any.
                onItemClick.onItemClick(bottomBannerList[position])
            }
        }
    }

    internal interface OnItemClick {
        fun onItemClick(banner: Any)
    }
}
