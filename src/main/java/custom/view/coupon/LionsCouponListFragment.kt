/*
 * Shows coupon categories as swipeable tabs. On init it asks the view model for the category list,
 * then collects three flows while the view is at least STARTED. The first non-empty list builds a
 * ViewPager2 with linked tabs, and the loading and error flags show or hide their overlays. The
 * reload button repeats the request, the favorite menu item opens a separate activity, and both
 * back and toolbar navigation pop this fragment off the parent back stack.
 */
package custom.view.coupon

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayoutMediator
import com.seldedex.ma2.R
import com.seldedex.ma2.coupon.CouponCategory
import com.seldedex.ma2.databinding.FragmentLionsCouponListBinding
import custom.helper.setSafeOnClickListener
import custom.view.base.BaseFragment
import custom.view.coupon.adapter.LionsCouponListAdapter
import custom.view.coupon.favorite_coupon_list.LionsFavoriteCouponListActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LionsCouponListFragment : BaseFragment<FragmentLionsCouponListBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = LionsCouponListFragment()

        /**
         * Categories with this alias are left out of the tabs.
         */
        private const val GET_CARD_CATEGORY_ALIAS = "get_card"
    }

    private val viewModel: LionsCouponListViewModel by viewModels {
        LionsCouponListViewModel.Factory
    }

    private lateinit var lionsCouponListAdapter: LionsCouponListAdapter
    /**
     * Stays true until tabs are first built, so later list emissions, such as a successful reload,
     * never rebuild the pager.
     */
    private var isFirstTimeEnterScreen = true

    /***** SETUP SCREEN *****/
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLionsCouponListBinding {
        return FragmentLionsCouponListBinding.inflate(inflater, container, false)
    }

    override fun init() {
        setupToolbar(binding.toolbar, getString(R.string.lion_coupon_list_title), true, menuHeader = R.menu.menu_coupon_list)
        viewModel.getCouponCategoryList()
    }

    override fun setupEvents() {
        observeViewModel()

        binding.toolbar.setNavigationOnClickListener { handlePopScreen() }
        // お気に入りクーポン一覧へ
        binding.toolbar.menu.findItem(R.id.i_menu_favorite).setOnMenuItemClickListener {
            transFavoriteCouponListScreen()
            true
        }

        // If the first request failed, the flag is still true, so a non-empty result from this
        // retry still builds the tabs.
        binding.clError.btnReload.setSafeOnClickListener {
            viewModel.getCouponCategoryList()
        }
    }

    override fun setupOnBackPressed() {
        handlePopScreen()
    }

    private fun handlePopScreen() {
        // Pops synchronously rather than scheduling the transaction.
        parentFragmentManager.popBackStackImmediate()
    }

    /***** VIEW MODEL *****/
    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector gets its own child coroutine because collectLatest never returns, so
            // collecting in sequence would block the later flows. All three are cancelled below
            // STARTED and restarted on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { onCouponCategoryListChange() }
                launch { onIsLoadingChange() }
                launch { onIsErrorChange() }
            }
        }
    }

    private suspend fun onCouponCategoryListChange() {
        viewModel.couponCategoryList.collectLatest { list ->
            if (list.isNotEmpty() && isFirstTimeEnterScreen) {
                setupTabLayout(list)
                isFirstTimeEnterScreen = false
            }
        }
    }

    private suspend fun onIsLoadingChange() {
        viewModel.isLoading.collectLatest { isLoading ->
            binding.clLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private suspend fun onIsErrorChange() {
        viewModel.isError.collectLatest { isError ->
            binding.clError.root.visibility = if (isError) View.VISIBLE else View.GONE
        }
    }

    /***** HANDLE FUNCTION *****/
    private fun transFavoriteCouponListScreen() {
        val intent =
            Intent(requireContext(), LionsFavoriteCouponListActivity::class.java)
        startActivity(intent)
    }

    private fun setupTabLayout(couponCategoryList: List<CouponCategory>) {
        // For example, aliases [a, get_card, b] give tabs [a, b]. A list without the alias is used
        // as is.
        val categoryListToDisplay = if (couponCategoryList.any { it.alias == GET_CARD_CATEGORY_ALIAS }) {
            couponCategoryList.filter { it.alias != GET_CARD_CATEGORY_ALIAS }
        } else {
            couponCategoryList
        }

        lionsCouponListAdapter = LionsCouponListAdapter(
            categoryListToDisplay,
            childFragmentManager,
            lifecycle
        )

        with(binding) {
            viewPager2.adapter = lionsCouponListAdapter

            // The position indexes the filtered list that the adapter also received, so each tab
            // title matches its page.
            TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                tab.text = categoryListToDisplay[position].categoryName
            }.attach()
        }
    }
}
