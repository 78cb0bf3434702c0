/*
 * Shows the goods web page through the SSO web-view base, switching to the item-goods variant when
 * the arguments carry an item_goods string. Back presses step back through web history first; once
 * none is left, the fragment pops the activity's destination list and reselects the
 * bottom-navigation tab for the new last entry.
 */
package custom.view.goods

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity

import custom.view.base.webservice.LionsSsoWebViewFragment

class GoodsFragment : LionsSsoWebViewFragment() {
    override fun init() {
        setLionsSsoInfo(LionsSsoType.GOODS)
        getArguments()?.let { param ->
            if (param.getString(ITEM_GOODS) != null) {
                // Overrides the GOODS setting made just above, so the last call decides which SSO
                // type init passes on.
                setLionsSsoInfo(LionsSsoType.ITEM_GOODS)
            }
        }
        binding.toolBar.navigationIcon = null
        super.init()
    }

    override fun setupOnBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            handlePopScreen()
        }
    }

    private fun handlePopScreen() {
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        val mainActivity = activity as MainActivity
        mainActivity.popDestList()
        val destList: List<Int> = mainActivity.getDestList()
        // last() throws NoSuchElementException if popDestList has left the destination list empty.
        mainActivity.findViewById<BottomNavigationView>(R.id.home_navigation).selectedItemId =
            destList.last()
    }


    companion object {
        @JvmStatic
        fun newInstance(): GoodsFragment {
            return GoodsFragment()
        }

        const val IS_FROM_GOODS_BANNER: String = "is_from_goods_banner"
        const val ITEM_GOODS: String = "item_goods"
    }
}
