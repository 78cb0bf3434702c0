/*
 * Shows the user's favorite coupons in a two-column grid that follows the state of a view model.
 * init builds the toolbar and the grid, and setupEvents starts collecting the view model's flows
 * and wires up the close item, pull-to-refresh and both reload buttons. Each onResume asks the
 * view model to fetch the list again. One collector turns a (list, loading, error) triple into the
 * loading, error, empty or list views. A second collector shows the loading overlay while a
 * favorite update runs, and adapter callbacks either open a coupon's detail screen or toggle its
 * favorite.
 */
package custom.view.coupon.favorite_coupon_list

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.seldedex.ma2.R
import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.view.CouponDetailNavParams
import com.seldedex.ma2.databinding.ActivityLionsFavoriteCouponListBinding
import custom.helper.setSafeOnClickListener
import custom.view.base.BaseActivity
import custom.view.coupon.adapter.LionsCouponListOfCategoryAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class LionsFavoriteCouponListActivity : BaseActivity<ActivityLionsFavoriteCouponListBinding>() {

    override fun getViewBinding(): ActivityLionsFavoriteCouponListBinding {
        return ActivityLionsFavoriteCouponListBinding.inflate(layoutInflater)
    }

    companion object {
        private const val RV_GRID_SPAN_COUNT = 2
    }

    /**
     * The view model comes from the supplied Factory, is created lazily on first access, and is
     * kept across configuration changes.
     */
    private val viewModel by viewModels<LionsFavoriteCouponListViewModel> { LionsFavoriteCouponListViewModel.Factory }

    override fun init() {
        // Setup toolbar
        setupToolbar(
            binding.toolbar,
            getString(R.string.lion_favorite_coupon_list_title),
            false,
            menuHeader = R.menu.menu_favorite_coupon_list
        )

        // Setup RecyclerView
        setupRecyclerView()
    }

    override fun setupEvents() {
        // Observe ViewModel flow
        observeViewModel()

        // Handle close menu item click
        binding.toolbar.menu.findItem(R.id.i_menu_close).setOnMenuItemClickListener {
            finish()
            true
        }

        // Handle pull-to-refresh
        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner is cleared at once because progress for the fetch is shown by the
            // clLoading overlay instead.
            binding.swipeRefresh.isRefreshing = false
            viewModel.getFavoriteCouponList()
        }

        // Handle reload button in empty state
        binding.clEmpty.btnReload.setSafeOnClickListener {
            viewModel.getFavoriteCouponList()
        }

        // Handle reload button in error state
        binding.clError.btnReload.setSafeOnClickListener {
            viewModel.getFavoriteCouponList()
        }
    }

    /**
     * Runs on the first display and on every return to the foreground, so the list is fetched
     * again each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        // Refresh favorite coupon list whenever the screen is resumed
        viewModel.getFavoriteCouponList()
    }

    /**
     * Observe ViewModel flows and update UI accordingly
     */
    private fun observeViewModel() {
        // Observe coupon list, loading, and error states
        lifecycleScope.launch {
            // The collectors are cancelled when the activity stops and restarted when it starts
            // again. Each flow gets its own child launch because collectLatest suspends until it
            // is cancelled, so a second collector placed after the first would never begin.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { onCurrentAllCouponListAndLoadingAndErrorTripleChange() }
                launch { onIsLoadingUpdateCouponFavoriteChange() }
            }
        }
    }

    /**
     * Handle coupon list, loading and error state changes
     */
    private suspend fun onCurrentAllCouponListAndLoadingAndErrorTripleChange() {
        // The order of the checks decides which view wins: loading beats error, and error beats
        // empty. For example, (emptyList, false, true) shows the error view, not the empty one.
        viewModel.currentAllCouponListAndLoadingAndErrorTriple.collectLatest { (couponList, isLoading, isError) ->
            // Handle loading state
            if (isLoading) {
                binding.clLoading.root.isVisible = true
                binding.clEmpty.root.isVisible = false
                binding.clError.root.isVisible = false
                // The loading branch leaves rvCouponList visible if it was already shown, so the
                // previous list stays behind the overlay.
                return@collectLatest
            } else {
                binding.clLoading.root.isVisible = false
            }

            // Handle error state
            if (isError) {
                binding.rvCouponList.isVisible = false
                binding.clEmpty.root.isVisible = false
                binding.clError.root.isVisible = true
                return@collectLatest
            }

            // Handle empty list state
            if (couponList.isEmpty()) {
                binding.rvCouponList.isVisible = false
                binding.clEmpty.root.isVisible = true
                binding.clError.root.isVisible = false
                return@collectLatest
            }

            // Handle success state with data
            binding.rvCouponList.isVisible = true
            binding.clEmpty.root.isVisible = false
            binding.clError.root.isVisible = false
            lionsFavoriteCouponListAdapter.submitList(couponList)
        }
    }

    /**
     * Handle update favorite loading state changes
     */
    private suspend fun onIsLoadingUpdateCouponFavoriteChange() {
        // drop(1) ignores the first value received on each collection, so only later changes touch
        // the overlay. This stops a first false value from hiding the overlay that the triple
        // collector has just shown.
        viewModel.isLoadingUpdateCouponFavorite.drop(1).collectLatest { isLoading ->
            binding.clLoading.root.isVisible = isLoading
        }
    }

    /**
     * Adapter for favorite coupon list RecyclerView
     */
    private val lionsFavoriteCouponListAdapter =
        LionsCouponListOfCategoryAdapter(
            object : LionsCouponListOfCategoryAdapter.OnItemClick {
                override fun onItemClick(coupon: Coupon) {
                    // A coupon with no couponType is ignored, because the detail bundle needs one.
                    val couponType = coupon.couponType ?: return
                    startActivity(
                        NautilusCoupon.router.routeCouponDetail(
                            this@LionsFavoriteCouponListActivity,
                            CouponDetailNavParams.createBundle(
                                coupon.couponId,
                                coupon.exchangeId,
                                couponType
                            )
                        )
                    )
                }

                override fun onFavoriteClick(coupon: Coupon) {
                    // The view model handles the update. Its progress comes back through
                    // isLoadingUpdateCouponFavorite to the overlay.
                    viewModel.updateCouponFavorite(coupon)
                }
            }
        )

    /**
     * Setup RecyclerView with adapter and grid layout
     */
    private fun setupRecyclerView() {
        with(binding.rvCouponList) {
            adapter = lionsFavoriteCouponListAdapter
            // Lays the coupons out in RV_GRID_SPAN_COUNT (2) columns.
            layoutManager = GridLayoutManager(this@LionsFavoriteCouponListActivity, RV_GRID_SPAN_COUNT)
        }
    }
}
