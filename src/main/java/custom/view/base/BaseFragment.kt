/*
 * Base fragment that inflates its ViewBinding in onCreateView, then runs init and setupEvents and
 * registers setupOnBackPressed as a back-press callback. It drops the binding when the view is
 * destroyed. It also offers a toolbar helper and routes a tapped Banner. INTERNAL and EXT links
 * open the web link URL in a WebView or in Chrome Custom Tabs. Any other link type is dispatched
 * by keywords in the app-link transition parameter to the coupon detail or list, the notification
 * list, the stamp rally list or the stamp card list.
 */
package custom.view.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.seldedex.ma2.banner.Banner
import com.seldedex.ma2.banner.api.LinkType
import com.seldedex.ma2.coupon.CouponType
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.view.CouponDetailNavParams
import com.seldedex.ma2.navigation.CoreAppNavigation
import com.seldedex.ma2.notification_ui.view.NautilusNotificationListViewActivity
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI
import com.seldedex.ma2.stamp_rally_ui.view.NautilusStampRallyListNavParams
import com.seldedex.ma2.stamp_ui.NautilusStampCardUI
import com.seldedex.ma2.stamp_ui.view.NautilusStampCardListNavParams
import com.seldedex.ma2.view.browser.URLBrowseType
import com.seldedex.ma2.R
import custom.utils.WebBrowserUtils
import custom.view.coupon.LionsCouponListFragment

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Reading it outside that window throws
     * NullPointerException.
     */
    val binding get() = _binding!!

    abstract fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    abstract fun init()

    abstract fun setupEvents()

    abstract fun setupOnBackPressed()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setupEvents()
        // The fragment is the lifecycle owner, so this callback handles back presses only while
        // the fragment is started and is dropped when it is destroyed. All handling is left to
        // setupOnBackPressed.
        activity?.onBackPressedDispatcher?.addCallback(this) { setupOnBackPressed() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    fun setupToolbar(
        toolbar: MaterialToolbar,
        title: String = "",
        isShowNavigationIcon: Boolean = false,
        icNavigation: Int = -1, menuHeader: Int = -1
    ) {
        toolbar.title = title
        if (isShowNavigationIcon) {
            toolbar.navigationIcon =
                requireActivity().getDrawable(R.drawable.lion_ic_arrow_back_ios_new_24)
        }
        // This follows the same rules as the activity version. The default arrow is replaced only
        // when icNavigation is above 1, and a menu is inflated only for a positive menuHeader.
        if (isShowNavigationIcon && icNavigation > 1) {
            toolbar.navigationIcon = requireActivity().getDrawable(icNavigation)
        }
        if (menuHeader > 0) {
            toolbar.inflateMenu(menuHeader)
        }
    }

    /**
     * Only INTERNAL and EXT use the web link, and a missing or empty linkUrl opens nothing for
     * them. Every other link type value falls through to the app-link check.
     */
    protected fun transFromBanner(banner: Banner) {
        val linkUrl: String? = banner.webLink?.linkUrl
        when (banner.linkType) {
            LinkType.INTERNAL -> {
                if (!linkUrl.isNullOrEmpty()) {
                    // If the fragment has no context, `context ?: return` leaves the whole method
                    // without opening anything.
                    WebBrowserUtils.startWebBrowserWithUrl(
                        context ?: return,
                        linkUrl,
                        URLBrowseType.WEB_VIEW
                    )
                }
            }

            LinkType.EXT -> {
                if (!linkUrl.isNullOrEmpty()) {
                    WebBrowserUtils.startWebBrowserWithUrl(
                        context ?: return,
                        linkUrl,
                        URLBrowseType.CHROME_CUSTOM_TABS
                    )
                }
            }

            else -> checkAppLinkBanner(banner)
        }
    }

    /**
     * The keyword checks run in order and the first match wins. So a transParam containing both
     * "common_coupon" and "pushbox" opens coupons, and a null transParam does nothing at all.
     */
    private fun checkAppLinkBanner(banner: Banner) {
        val transParam: String? = banner.appLink?.transParam
        if (transParam != null) {
            if (transParam.contains("common_coupon")) {
                // Text after the first ':' is the coupon id; without it the coupon list opens
                val indexOfColon = transParam.indexOf(':')
                // For example, "common_coupon:42" yields "42", while "common_coupon" or
                // "common_coupon:" yields "" and falls through to the coupon list.
                val couponId = if (indexOfColon < 0) "" else transParam.drop(indexOfColon + 1)
                // The id text is parsed with toInt, so it must be decimal digits. It goes into the
                // detail bundle with no second value and the COMMON coupon type.
                if (couponId.isNotEmpty()) {
                    activity?.startActivity(
                        context?.let { context ->
                            NautilusCoupon.router.routeCouponDetail(
                                context,
                                CouponDetailNavParams.createBundle(
                                    couponId.toInt(),
                                    null,
                                    CouponType.COMMON
                                )
                            )
                        }
                    )
                    return
                }
                // Replaces the home main content container with a new coupon list and records the
                // transaction under the coupon-list navigation path, so back returns to the
                // previous screen.
                activity?.supportFragmentManager?.beginTransaction()
                    ?.addToBackStack(CoreAppNavigation.LIONS_COUPON_LIST.path)
                    ?.replace(R.id.home_main_content_view, LionsCouponListFragment.newInstance())
                    ?.commit()
                return
            }
            // Any transParam containing "pushbox" opens the notification list activity directly by
            // class.
            if (transParam.contains("pushbox")) {
                activity?.startActivity(
                    Intent(activity, NautilusNotificationListViewActivity::class.java)
                )
                return
            }

            if (transParam.contains("stamp_rally")) {
                activity?.startActivity(
                    context?.let { context ->
                        NautilusStampRallyUI.router.routeStampRallyList(
                            context,
                            NautilusStampRallyListNavParams.createBundle()
                        )
                    }
                )
                return
            }

            // Any non-null transParam that matches none of the keywords above opens the stamp card
            // list.
            activity?.startActivity(
                context?.let { context ->
                    NautilusStampCardUI.router.routeStampCardList(
                        context,
                        NautilusStampCardListNavParams.createBundle()
                    )
                }
            )
        }
    }
}
