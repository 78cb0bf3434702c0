/*
 * Glide target that, when a bitmap arrives, resizes it to the screen width and passes the
 * resulting height to the fragment's view model and the scaled image to its ticket view.
 */
package custom.view.membership

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import custom.utils.ScreenUtils

class BannerMembershipTarget(
    private val fragment: MemberShipFragment,
) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) = Unit

    // Scales the banner to the screen width while keeping its aspect ratio.
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val ratio: Float = resource.width / resource.height.toFloat()
        val toWidth = ScreenUtils.getScreenWidthPixel()
        // For example, a 1000×500 bitmap gives a ratio of 2.0, so a 1080-px screen yields a height
        // of 540, with any fraction truncated by toInt.
        val toHeight = (toWidth / ratio).toInt()
        val sizeChangeResource = Bitmap.createScaledBitmap(resource, toWidth, toHeight, false)
        fragment.viewModel.setBiggestBannerHeight(toHeight)
        fragment.binding.imgTicket.setImageBitmap(sizeChangeResource)
    }
}
