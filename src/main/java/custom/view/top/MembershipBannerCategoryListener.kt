/*
 * Handles the category-list reply for the membership banner. It searches the categories for one
 * fixed name and, if one matches, asks the model for that category's banners with
 * TypeBanner.MEMBERSHIP. An empty list, no match, an API error or an exception all clear the
 * membership loading flag and empty the membership list.
 */
package custom.view.top

import com.seldedex.ma2.banner.BannerApiError
import com.seldedex.ma2.banner.BannerCategory
import com.seldedex.ma2.banner.NautilusBanner
import custom.view.top.model.TypeBanner
import kotlinx.coroutines.flow.update

internal class MembershipBannerCategoryListener (
    private val model: TopViewModel
    ) : NautilusBanner.CategoryListResponseListener {
    override fun onApiProcessFailure(error: BannerApiError) {
        model._isLoadingMembershipBanner.update { false }
        model._membershipBannerList.update { ArrayList() }
    }

    override fun onFailure(exception: Exception) {
        model._isLoadingMembershipBanner.update { false }
        model._membershipBannerList.update { ArrayList() }
    }

    override fun onSuccess(result: MutableList<BannerCategory>) {
        if(!result.isEmpty()){
            // When several entries match, the first wins; for example, names [X, the label, the
            // label] pick the second entry's categoryId.
            val category = result.firstOrNull { it.categoryName == "会員証バナー1" }
            // A match leaves the membership loading flag as it is, so the slot stays loading after
            // this callback.
            category?.let { model.getListBanner(it.categoryId!!, TypeBanner.MEMBERSHIP) }
                ?: run{
                    model._isLoadingMembershipBanner.update { false }
                    model._membershipBannerList.update { ArrayList() }
                }
        }else{
            model._isLoadingMembershipBanner.update { false }
            model._membershipBannerList.update { ArrayList() }
        }
    }
}
