// Stands in for the maker's SDK: banner categories and banners from the data file.
package com.seldedex.ma2.banner

import com.seldedex.ma2.banner.api.LinkType
import com.seldedex.ma2.core.Ma2
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

object NautilusBanner {
    fun getBannerCategoryList(listener: CategoryListResponseListener) =
        answer(listener) { Ma2.data().bannerCategories }

    /** The category's banners inside their publish window, as an ArrayList. */
    fun getBannerList(categoryId: Int, listener: BannerListResponseListener) = answer(listener) {
        Ma2.data().banners.filter {
            it.categoryId == categoryId && Ma2.isOpen(it.publishStartDateTime, it.publishEndDateTime)
        }
    }

    private fun <T> answer(listener: BannerResponseListener<T>, work: () -> List<T>) = Ma2.call(
        { ArrayList(work()) },
        { listener.onSuccess(it) },
        { listener.onApiProcessFailure(BannerApiError(it)) },
        { listener.onFailure(it) }
    )

    interface CategoryListResponseListener : BannerResponseListener<BannerCategory>
    interface BannerListResponseListener : BannerResponseListener<Banner>
}

data class BannerCategory(val categoryId: Int?, val categoryName: String?)

/** A banner: its image, and a web link (INTERNAL, EXT) or an app link (APP). */
data class Banner(
    val bannerId: Int,
    val categoryId: Int,
    val imagePath: String?,
    val linkType: LinkType?,
    val webLink: WebLink?,
    val appLink: AppLink?,
    val publishStartDateTime: NautilusZonedDateTime?,
    val publishEndDateTime: NautilusZonedDateTime?
)

data class WebLink(val linkUrl: String?)

/** transParam is a navigation path, e.g. "common_coupon:101". */
data class AppLink(val transParam: String?)

data class BannerApiError(val message: String)
