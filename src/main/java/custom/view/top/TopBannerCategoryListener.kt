/*
 * Handles the banner category response for the top screen: on success it asks the view model for
 * the banners of one named category, and on any failure, empty result or missing category it
 * clears the top image banner list and turns its loading flag off.
 */
package custom.view.top

import com.seldedex.ma2.banner.BannerApiError
import com.seldedex.ma2.banner.BannerCategory
import com.seldedex.ma2.banner.NautilusBanner
import custom.view.top.model.TypeBanner
import kotlinx.coroutines.flow.update

internal class TopBannerCategoryListener(
    private val viewModel: TopViewModel
) : NautilusBanner.CategoryListResponseListener {
    /**
     * API-level errors here and thrown exceptions below are handled the same way.
     */
    override fun onApiProcessFailure(error: BannerApiError) {
        viewModel._isLoadingTopImageBanner.update { false }
        viewModel._topImageBannerList.update { arrayListOf() }
    }

    override fun onFailure(exception: Exception) {
        viewModel._isLoadingTopImageBanner.update { false }
        viewModel._topImageBannerList.update { arrayListOf() }
    }

    override fun onSuccess(result: List<BannerCategory>) {
        if (result.isNotEmpty()) {
            // Only the category with exactly this name is used; if none matches, the list is
            // emptied and loading ends.
            result.find { it.categoryName == "バナー1" }?.let { category ->
                viewModel.getListBanner(category.categoryId!!, TypeBanner.TOP)
            } ?: run {
                viewModel._isLoadingTopImageBanner.update { false }
                viewModel._topImageBannerList.update { arrayListOf() }
            }
        } else {
            viewModel._isLoadingTopImageBanner.update { false }
            viewModel._topImageBannerList.update { arrayListOf() }
        }
    }
}
