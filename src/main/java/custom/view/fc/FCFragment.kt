/*
 * Hosts a web view set up for the FCLION sign-on type, and sends both the toolbar's back arrow and
 * a system back press with no web history left to the same back-stack pop.
 */
package custom.view.fc

import androidx.fragment.app.FragmentManager
import com.seldedex.ma2.navigation.CoreAppNavigation
import custom.view.base.webservice.LionsSsoWebViewFragment

class FCFragment : LionsSsoWebViewFragment() {

    companion object {
        const val IS_FROM_GAME = "is_from_game"

        @JvmStatic
        fun newInstance(): FCFragment {
            return FCFragment()
        }
    }
    override fun init() {
        setLionsSsoInfo(LionsSsoType.FCLION)
        super.init()
    }

    override fun setupEvents() {
        binding.toolBar.setNavigationOnClickListener {
            handlePopScreen()
        }
    }

    override fun setupOnBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            handlePopScreen()
        }
    }

    private fun handlePopScreen() {
        // The inclusive flag also pops the LOADING entry itself, and nothing happens when the
        // fragment has no activity.
        activity?.supportFragmentManager?.popBackStack(CoreAppNavigation.LOADING.path, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
