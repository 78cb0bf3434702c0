/*
 * Shows member information in the single-sign-on web view. init selects the MEMBERINFO type before
 * the base setup runs. The toolbar's navigation button pops the back stack. Back press first steps
 * back through web history and pops only when none remains.
 */
package custom.view.member_info

import custom.view.base.webservice.LionsSsoWebViewFragment
import kotlin.jvm.JvmStatic

class MemberInfoFragment : LionsSsoWebViewFragment() {
    override fun init() {
        setLionsSsoInfo(LionsSsoType.MEMBERINFO)
        super.init()
    }

    override fun setupEvents() {
        binding.toolBar.setNavigationOnClickListener { handlePopScreen() }
    }

    override fun setupOnBackPressed() {
        if (mWebView.canGoBack()) mWebView.goBack()
        else handlePopScreen()
    }

    private fun handlePopScreen() {
        activity?.supportFragmentManager?.popBackStack()
    }

    companion object {
        @JvmStatic
        fun newInstance(): MemberInfoFragment {
            return MemberInfoFragment()
        }

    }
}
