/*
 * Feeds a ViewPager2 one page per coupon category: getItemCount is the size of the category list,
 * and createFragment builds a new LionsCouponListOfCategoryFragment for each position and hands it
 * that category's id in its arguments bundle.
 */
package custom.view.coupon.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.seldedex.ma2.coupon.CouponCategory
import custom.view.coupon.coupon_list_of_category.LionsCouponListOfCategoryFragment

class LionsCouponListAdapter(
    private val couponCategoryList: List<CouponCategory>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return couponCategoryList.size
    }

    override fun createFragment(position: Int): Fragment {
        val categoryId = couponCategoryList[position].categoryId
        val bundle = Bundle()
        // Arguments outlive fragment recreation, so a page restored from saved state still has its
        // category id.
        bundle.putInt("coupon_category_id_key", categoryId)
        val fragment = LionsCouponListOfCategoryFragment()
        fragment.arguments = bundle
        return fragment
    }

}
