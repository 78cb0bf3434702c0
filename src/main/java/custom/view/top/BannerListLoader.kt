/*
 * Starts a banner-list fetch for one category and routes the reply, through BannerListListener, to
 * the slot named by typeBanner.
 */
package custom.view.top

import com.seldedex.ma2.banner.NautilusBanner
import custom.view.top.model.TypeBanner

internal fun loadBannerList(
    categoryId: Int,
    typeBanner: TypeBanner,
    model: TopViewModel
){
    NautilusBanner.getBannerList(
        categoryId,
        BannerListListener(
            typeBanner = typeBanner,
            model = model
        )
    )
}
