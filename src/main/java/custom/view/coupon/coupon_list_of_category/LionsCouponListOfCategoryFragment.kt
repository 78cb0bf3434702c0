/*
 * Shows a two-column grid of coupons for one category and keeps its loading, empty, error and list
 * views in step with the view model. On each resume it reads the category id from the arguments
 * and reloads. One flow of (list, loading, error) decides which view is visible, and a second flow
 * shows the loading view while a favorite is being updated. Scrolling near the end asks the view
 * model for the next page. Swipe, both reload buttons and resume all go through refreshData, which
 * resets paging before the view model refreshes. Item taps open coupon detail, and favorite taps
 * go to the view model.
 */
package custom.view.coupon.coupon_list_of_category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.view.CouponDetailNavParams
import com.seldedex.ma2.databinding.FragmentLionsCouponListOfCategoryBinding
import custom.helper.EndlessScrollListener
import custom.helper.setSafeOnClickListener
import custom.view.coupon.adapter.LionsCouponListOfCategoryAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class LionsCouponListOfCategoryFragment : Fragment() {
    private val viewModel: LionsCouponListOfCategoryViewModel by viewModels {
        LionsCouponListOfCategoryViewModel.factory
    }

    private var _binding: FragmentLionsCouponListOfCategoryBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView, so collectors must be
     * tied to the view lifecycle.
     */
    private val binding get() = _binding!!

    /**
     * Created once per fragment instance, so it outlives view recreation and is attached to each
     * new RecyclerView in setupRecyclerView.
     */
    private val lionsCouponListOfCategoryAdapter =
        LionsCouponListOfCategoryAdapter(object : LionsCouponListOfCategoryAdapter.OnItemClick {
            override fun onItemClick(coupon: Coupon) {
                // A coupon without a couponType is ignored, because the detail bundle needs one.
                val couponType = coupon.couponType ?: return
                requireContext().also {
                    startActivity(
                        NautilusCoupon.router.routeCouponDetail(
                            it,
                            CouponDetailNavParams.createBundle(
                                coupon.couponId,
                                coupon.exchangeId,
                                couponType
                            )
                        )
                    )
                }
            }

            override fun onFavoriteClick(coupon: Coupon) {
                viewModel.updateCouponFavorite(coupon)
            }
        })
    /**
     * Assigned in setupRecyclerView; refreshData called before that would throw.
     */
    private lateinit var endlessScrollListener: EndlessScrollListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLionsCouponListOfCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setupEvents()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from detail, so the list reloads each time.
        // With no arguments nothing loads; with arguments but no key, getInt gives 0.
        arguments?.getInt(COUPON_CATEGORY_ID_KEY)?.also {
            viewModel.setCouponCategoryId(it)
            refreshData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun init() {
        setupRecyclerView()
    }

    private fun setupEvents() {
        observeViewModel()

        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner is hidden at once, and the clLoading view shows progress instead.
            binding.swipeRefresh.isRefreshing = false
            refreshData()
        }

        binding.clEmpty.btnReload.setSafeOnClickListener {
            refreshData()
        }
        binding.clError.btnReload.setSafeOnClickListener {
            refreshData()
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled below STARTED and restarted on return, and they then
            // receive the flows' current values again.
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                launch { onCurrentAllCouponListAndLoadingAndErrorTripleChange() }
                launch { onIsLoadingUpdateCouponFavoriteChange() }
            }
        }
    }

    private suspend fun onCurrentAllCouponListAndLoadingAndErrorTripleChange() {
        viewModel.currentAllCouponListAndLoadingAndErrorTriple.collectLatest { currentAllCouponListAndLoadingAndErrorTriple ->
            val currentAllCouponList = currentAllCouponListAndLoadingAndErrorTriple.first
            val isLoading = currentAllCouponListAndLoadingAndErrorTriple.second
            val isError = currentAllCouponListAndLoadingAndErrorTriple.third

            when {
                // The list's visibility is left as it was, so earlier items can stay visible while
                // loading.
                isLoading -> {
                    binding.clLoading.root.visibility = View.VISIBLE

                    binding.clEmpty.root.visibility = View.GONE
                    binding.clError.root.visibility = View.GONE
                }

                else -> {
                    binding.clLoading.root.visibility = View.GONE

                    when {
                        // Error wins over an empty list: a failed load with no items shows the
                        // error view, not the empty view.
                        isError -> {
                            binding.rvCouponList.visibility = View.GONE

                            binding.clEmpty.root.visibility = View.GONE
                            binding.clError.root.visibility = View.VISIBLE
                        }

                        currentAllCouponList.isEmpty() -> {
                            binding.rvCouponList.visibility = View.GONE

                            binding.clEmpty.root.visibility = View.VISIBLE
                            binding.clError.root.visibility = View.GONE
                        }

                        else -> {
                            binding.rvCouponList.visibility = View.VISIBLE

                            binding.clEmpty.root.visibility = View.GONE
                            binding.clError.root.visibility = View.GONE

                            // Only a non-empty list is submitted, so on error or empty the adapter
                            // keeps its old items behind the hidden list.
                            lionsCouponListOfCategoryAdapter.submitList(currentAllCouponList)
                        }
                    }
                }
            }
        }
    }

    private suspend fun onIsLoadingUpdateCouponFavoriteChange() {
        // Skip the initial value so the loading view only reacts to actual favorite updates
        viewModel.isLoadingUpdateCouponFavorite.drop(1).collectLatest { isLoading ->
            binding.clLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun setupRecyclerView() {
        binding.rvCouponList.apply {
            adapter = lionsCouponListOfCategoryAdapter
            layoutManager = GridLayoutManager(requireContext(), RV_GRID_SPAN_COUNT)

            endlessScrollListener =
                (layoutManager as LinearLayoutManager).let { linearLayoutManager ->
                    object : EndlessScrollListener(linearLayoutManager) {
                        override fun onLoadMore(currentPage: Int) {
                            // The page is set before getData so that the fetch uses the new page
                            // number.
                            viewModel.setCurrentPage(currentPage)
                            viewModel.getData()
                        }
                    }
                }

            addOnScrollListener(endlessScrollListener)
        }
    }

    private fun refreshData() {
        // Resetting first makes the next end-of-list scroll start paging again from the listener's
        // first page instead of a stale one.
        endlessScrollListener.resetValues()
        viewModel.refreshData()
    }

    companion object {
        /**
         * Callers must put an Int under this key in the fragment's arguments.
         */
        const val COUPON_CATEGORY_ID_KEY = "coupon_category_id_key"

        private const val RV_GRID_SPAN_COUNT = 2
    }
}
