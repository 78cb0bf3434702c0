/*
 * Receives the outcome of one banner-list request and writes it into the TopViewModel state for
 * the slot chosen by typeBanner. Each of the three callbacks ends with that slot's loading flag
 * set to false. Success stores the returned banners, while either kind of failure replaces the
 * slot's list with a new empty list.
 */
package custom.view.top

import com.seldedex.ma2.banner.Banner
import com.seldedex.ma2.banner.BannerApiError
import com.seldedex.ma2.banner.NautilusBanner
import custom.view.top.model.TypeBanner
import kotlinx.coroutines.flow.update

internal class BannerListListener(
    private val typeBanner: TypeBanner,
    private val model: TopViewModel
    ) : NautilusBanner.BannerListResponseListener{

    /**
     * Any TypeBanner other than TOP or BOTTOM falls to the else branch and updates the membership
     * fields, so a failure clears the loading flag of whichever slot this listener was built for.
     */
    override fun onApiProcessFailure(error: BannerApiError) {
        when(typeBanner){
            TypeBanner.TOP -> {
                model._isLoadingTopImageBanner.update { false }
                model._topImageBannerList.update { ArrayList() }
            }
            TypeBanner.BOTTOM -> {
                model._isLoadingBottomBanner.update { false }
                model._bottomBannerList.update { ArrayList() }
            }
            else -> {
                model._isLoadingMembershipBanner.update { false }
                model._membershipBannerList.update { ArrayList() }
            }
        }
    }

    override fun onFailure(exception: Exception) {
        when(typeBanner){
            TypeBanner.TOP -> {
                model._isLoadingTopImageBanner.update { false }
                model._topImageBannerList.update { ArrayList() }
            }
            TypeBanner.BOTTOM -> {
                model._isLoadingBottomBanner.update { false }
                model._bottomBannerList.update { ArrayList() }
            }
            else -> {
                model._isLoadingMembershipBanner.update { false }
                model._membershipBannerList.update { ArrayList() }
            }
        }
    }

    /**
     * The list is written before its loading flag drops, so once a slot reads as not loading it
     * already holds the new banners; an empty result list is stored as it is.
     */
    override fun onSuccess(result: MutableList<Banner>) {
        when(typeBanner){
            TypeBanner.TOP -> {
                model._topImageBannerList.update { result as ArrayList<Banner> }
                model._isLoadingTopImageBanner.update { false }
            }
            TypeBanner.BOTTOM -> {
                model._bottomBannerList.update { result as ArrayList<Banner> }
                model._isLoadingBottomBanner.update { false }
            }
            else -> {
                model._membershipBannerList.update { result as ArrayList<Banner> }
                model._isLoadingMembershipBanner.update { false }
            }
        }
    }
}
