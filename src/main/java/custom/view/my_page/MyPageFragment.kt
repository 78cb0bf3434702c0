/*
 * Shows the My Page web content through the SSO web view base, with the MYPAGE type set before the
 * base init runs. When the membership flag is passed, it sets the screen to the saved default
 * brightness on entry and back to maximum brightness whenever it leaves the screen.
 */
package custom.view.my_page

import com.lv.imanara.core.base.util.SharedPreferencesUtil
import custom.view.base.webservice.LionsSsoWebViewFragment
import jp.co.telvario.lions.utility.LionsUtil

class MyPageFragment : LionsSsoWebViewFragment() {
    companion object {
        private const val IS_FROM_MEMBERSHIP = "is_from_membership_fragment"

        @JvmStatic
        fun newInstance(): MyPageFragment {
            return MyPageFragment()
        }

        const val IS_FROM_TOP = "is_from_top"
    }

    private var isFromMembershipFragment = false

    override fun init() {
        // newInstance sets no arguments, so this flag stays false unless a caller supplies the
        // key.
        isFromMembershipFragment = arguments?.getBoolean(IS_FROM_MEMBERSHIP) ?: false
        if (isFromMembershipFragment) {
            LionsUtil.setScreenBrightness(requireActivity().window, SharedPreferencesUtil.getDefaultBright())
        }
        setLionsSsoInfo(LionsSsoWebViewFragment.LionsSsoType.MYPAGE)
        super.init()
    }

    override fun setupEvents() {
        binding.toolBar.setNavigationOnClickListener {
            handlePopScreen()
        }
    }

    override fun setupOnBackPressed() {
        // Back moves through the web history first and leaves the screen only when no earlier page
        // remains.
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            handlePopScreen()
        }
    }

    /**
     * Handle to pop current screen.
     */
    private fun handlePopScreen() {
        if (isFromMembershipFragment) {
            LionsUtil.setMaxBrightScreen(requireActivity().window)
        }
        parentFragmentManager.popBackStackImmediate()
    }
}
