/*
 * Handles the category-list reply for the bottom banner. It looks for one category by its fixed
 * name and, if found, asks the model for that category's banners with TypeBanner.BOTTOM. Every
 * other outcome, including both failure callbacks, clears the bottom loading flag and empties the
 * bottom list.
 */
package custom.view.top

import com.seldedex.ma2.banner.BannerApiError
import com.seldedex.ma2.banner.BannerCategory
import com.seldedex.ma2.banner.NautilusBanner
import custom.view.top.model.TypeBanner
import kotlinx.coroutines.flow.update

internal class BottomBannerCategoryListener (
    private val model: TopViewModel
    ) : NautilusBanner.CategoryListResponseListener {
    override fun onApiProcessFailure(error: BannerApiError) {
        model._isLoadingBottomBanner.update { false }
        model._bottomBannerList.update { ArrayList() }
    }

    override fun onFailure(exception: Exception) {
        model._isLoadingBottomBanner.update { false }
        model._bottomBannerList.update { ArrayList() }
    }

    override fun onSuccess(result: MutableList<BannerCategory>) {
        if(!result.isEmpty()){
            // With several matching entries the first wins; for example, names [X, the label] pick
            // the second entry's categoryId.
            val category = result.firstOrNull { it.categoryName == "バナー2" }
            // On a match the bottom loading flag is not touched, so the slot is still loading when
            // this callback returns.
            category?.let { model.getListBanner(it.categoryId!!, TypeBanner.BOTTOM) }
                ?: run{
                    model._isLoadingBottomBanner.update { false }
                    model._bottomBannerList.update { ArrayList() }
                }
        }else{
            model._isLoadingBottomBanner.update { false }
            model._bottomBannerList.update { ArrayList() }
        }
    }
}
