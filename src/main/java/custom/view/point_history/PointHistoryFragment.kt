/*
 * Shows the point history page in a single-sign-on web view, with toolbar and back handling that
 * return to the membership screen. When opened from membership, it sets the saved default
 * brightness on entry and maximum brightness on leaving.
 */
package custom.view.point_history

import com.seldedex.ma2.navigation.CoreAppNavigation
import com.lv.imanara.core.base.util.SharedPreferencesUtil

import custom.view.base.webservice.LionsSsoWebViewFragment

import jp.co.telvario.lions.utility.LionsUtil

class PointHistoryFragment : LionsSsoWebViewFragment() {

    private var isFromMembershipFragment = false

    companion object {
        @JvmStatic
        fun newInstance() = PointHistoryFragment()
    }

    override fun init() {
        // A null arguments bundle or missing key gives false, which leaves brightness alone.
        this.isFromMembershipFragment = this@PointHistoryFragment.arguments
            ?.getBoolean("is_from_membership_fragment")
            ?: false
        if (isFromMembershipFragment) {
            LionsUtil.setScreenBrightness(
                requireActivity().window,
                SharedPreferencesUtil.getDefaultBright()
            )
        }
        setLionsSsoInfo(LionsSsoWebViewFragment.LionsSsoType.POINTHISTORY)
        super.init()
    }

    override fun setupEvents() {
        binding.toolBar.setNavigationOnClickListener {
            handlePopScreen()
        }
    }

    override fun setupOnBackPressed() {
        // Back steps through web history first and leaves the screen only when none remains.
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            handlePopScreen()
        }
    }

    private fun handlePopScreen() {
        if (isFromMembershipFragment) {
            LionsUtil.setMaxBrightScreen(requireActivity().window)
        }
        // Flag 0 pops down to the MEMBERSHIP entry but keeps that entry on the stack.
        activity?.supportFragmentManager?.popBackStack(CoreAppNavigation.MEMBERSHIP.path, 0)
    }
}
