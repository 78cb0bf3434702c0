/*
 * Loads the coupons of one category from three coupon sources (common, prize and private) at once
 * and exposes them to the UI as a single sorted list, together with a combined loading flag and a
 * combined error flag. Each request fills a shared temporary list and bumps a counter through
 * handleFinishApiCall, and the merged list is published only after all three callbacks have
 * returned. Observers started in init OR the per-source loading and error flags together, then
 * combine the merged list with those two flags into the Triple the UI collects.
 * updateCouponFavorite toggles one coupon's favorite state on the server and patches that coupon
 * in the exposed list.
 */
package custom.view.coupon.coupon_list_of_category

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.CouponApiError
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.NautilusCouponIdInfo
import custom.view.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import java.text.SimpleDateFormat

class LionsCouponListOfCategoryViewModel : BaseViewModel() {

    companion object {
        // Constant for API
        private const val NUMBER_OF_COUPONS_PER_LOAD = 1000

        private const val PATTERN_ISO_8601: String = "yyyy-MM-dd'T'HH:mm:ssZ"

        // Count of call API
        private const val TOTAL_API_CALL_EACH_TIME: Int = 3

        // Use for initialize ViewModel
        val factory = viewModelFactory {
            // Builds the ViewModel with no arguments, so the category id has to be supplied
            // afterwards through setCouponCategoryId.
            initializer {
                LionsCouponListOfCategoryViewModel()
            }
        }
    }

    // MARK: - INITIAL VARIABLE
    private var couponCategoryId: Int = 0

    private var currentPage: Int = 0

    // MARK: - LOADING STATES

    private val _isGetCommonCouponListError = MutableStateFlow(false)
    /**
     * Each source has a loading/error pair: a request sets loading true and error false before it
     * starts, and every callback sets loading back to false and sets error according to the
     * outcome.
     */
    private val _isLoadingGetCommonCouponList = MutableStateFlow(false)

    private val _isGetPrizeCouponListError = MutableStateFlow(false)
    private val _isLoadingGetPrizeCouponList = MutableStateFlow(false)

    private val _isGetPrivateCouponListError = MutableStateFlow(false)
    private val _isLoadingGetPrivateCouponList = MutableStateFlow(false)

    /**
     * Aggregates of the three per-source pairs, kept up to date only by registerLoadingObserver
     * and registerErrorObserver.
     */
    private val _isLoadingGetData = MutableStateFlow(false)
    private val _isErrorGetData = MutableStateFlow(false)

    /**
     * Separate from the list flags, so a favorite update never changes whether the list itself
     * shows as loading or failed.
     */
    private val _isLoadingUpdateCouponFavorite = MutableStateFlow(false)
    val isLoadingUpdateCouponFavorite: StateFlow<Boolean>
        get() = _isLoadingUpdateCouponFavorite

    private val _isErrorUpdateCouponFavorite = MutableStateFlow(false)
    val isErrorUpdateCouponFavorite: StateFlow<Boolean>
        get() = _isErrorUpdateCouponFavorite

    /**
     * Merged result of the three requests, written only by handleFinishApiCall once the third
     * callback has returned.
     */
    private val _totalCouponOfCategoryListFromAPI = MutableStateFlow<List<Coupon>>(emptyList())
    /**
     * Holds (coupons, isLoading, isError) for the UI; the list observer writes it, and so does a
     * successful favorite update.
     */
    private val _currentAllCouponListAndLoadingAndErrorTriple = MutableStateFlow(Triple(emptyList<Coupon>(), false, false))
    val currentAllCouponListAndLoadingAndErrorTriple: StateFlow<Triple<List<Coupon>, Boolean, Boolean>>
        get() = _currentAllCouponListAndLoadingAndErrorTriple
    /**
     * Counts the callbacks returned for the current load and is compared against
     * TOTAL_API_CALL_EACH_TIME; getData and refreshData reset it before sending new requests.
     */
    private var apiFinishCount = 0

    // Dùng để lưu trữ data tạm thời
    private var tempTotalCouponOfCategoryListFromAPI = mutableListOf<Coupon>()

    /**
     * The observers run in viewModelScope for the ViewModel's lifetime; since every source is a
     * StateFlow with an initial value, the UI gets (empty, false, false) before any load starts.
     */
    init {
        registerLoadingObserver()
        registerErrorObserver()
        registerCommonCouponListAndPrivateCouponListObserver()
    }

    /**
     * Clears the temporary list and the callback counter before sending all three requests, so
     * results from an earlier load are not merged into this one.
     */
    fun getData() {
        tempTotalCouponOfCategoryListFromAPI.clear()
        apiFinishCount = 0
        getCommonCouponList()
        getPrizeCouponList()
        getPrivateCouponList()
    }

    /**
     * Same as getData, except that it also puts currentPage back to 0.
     */
    fun refreshData() {
        currentPage = 0
        tempTotalCouponOfCategoryListFromAPI.clear()
        apiFinishCount = 0
        getCommonCouponList()
        getPrizeCouponList()
        getPrivateCouponList()
    }

    /**
     * The id is read inside each request's coroutine, so set it before calling getData or
     * refreshData.
     */
    fun setCouponCategoryId(couponCategoryId: Int) {
        this.couponCategoryId = couponCategoryId
    }

    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    /**
     * Sets the favorite flags synchronously before launching, so the UI sees loading at once.
     */
    fun updateCouponFavorite(coupon: Coupon) {
        _isLoadingUpdateCouponFavorite.update {
            true
        }
        _isErrorUpdateCouponFavorite.update {
            false
        }
        viewModelScope.launch(Dispatchers.IO) {
            val nautilusCouponIdInfo = NautilusCouponIdInfo(coupon.couponId, coupon.exchangeId)
            // Only clears the loading flag when isFavorited is null. A favorited coupon is sent for
            // deletion; any other coupon is sent for adding.
            if (coupon.isFavorited == null) _isLoadingUpdateCouponFavorite.update { false }
            coupon.isFavorited?.let { isFavorited ->
                NautilusCoupon.updateFavorite(
                    couponIdListToAddToFavorite = if (isFavorited) null else listOf(nautilusCouponIdInfo),
                    couponIdListToDeleteFromFavorite = if (isFavorited) listOf(nautilusCouponIdInfo) else null,
                    object : NautilusCoupon.UpdateFavoriteResponseListener {
                        override fun onApiProcessFailure(error: CouponApiError) {
                            _isLoadingUpdateCouponFavorite.update {
                                false
                            }
                            _isErrorUpdateCouponFavorite.update {
                                true
                            }
                        }

                        override fun onSuccess(result: Unit) {
                            _isLoadingUpdateCouponFavorite.update {
                                false
                            }
                            _isErrorUpdateCouponFavorite.update {
                                false
                            }

                            // The server state is now the opposite of isFavorited, so the local
                            // copy is flipped to match.
                            val updateNautilusCoupon = coupon.copy(isFavorited = !isFavorited)
                            val currentAllCoupons = currentAllCouponListAndLoadingAndErrorTriple.value.first.toMutableList()

                            // Matches on couponId alone, so if the same couponId appears more than
                            // once, only its first occurrence is replaced.
                            val index = currentAllCoupons.indexOfFirst {
                                it.couponId == coupon.couponId
                            }

                            // The coupon may be gone if the list was reloaded meanwhile
                            if (index >= 0) {
                                currentAllCoupons[index] = updateNautilusCoupon
                            }

                            // Publishes the patched list with both loading and error set to false.
                            _currentAllCouponListAndLoadingAndErrorTriple.update {
                                Triple(currentAllCoupons.toMutableList(), false, false)
                            }
                        }

                        // A thrown exception is handled the same way as an API processing error.
                        override fun onFailure(exception: Exception) {
                            _isLoadingUpdateCouponFavorite.update {
                                false
                            }
                            _isErrorUpdateCouponFavorite.update {
                                true
                            }
                        }
                    }
                )
            }
        }
    }

    // MARK: - PRIVATE FUNCTIONS
    private fun getCommonCouponList() {
        // Set before the coroutine starts, so the combined loading flag turns true on the same
        // call.
        _isLoadingGetCommonCouponList.update {
            true
        }
        _isGetCommonCouponListError.update {
            false
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Asks for up to NUMBER_OF_COUPONS_PER_LOAD coupons from offset null, filtered only by
            // the current category id.
            NautilusCoupon.getCommonCouponList(
                offset = null,
                limit = NUMBER_OF_COUPONS_PER_LOAD,
                keyword = null,
                excludedCouponIdList = null,
                couponCategoryIdList = listOf(couponCategoryId),
                installationPlaceCodeList = null,
                prefectureCodeList = null,
                requiredPoint = null,
                object : NautilusCoupon.CouponListResponseListener {
                    // Success, API error and exception all end in handleFinishApiCall, so the
                    // counter reaches three even when a source fails.
                    override fun onSuccess(result: List<Coupon>) {
                        _isLoadingGetCommonCouponList.update {
                            false
                        }
                        _isGetCommonCouponListError.update {
                            false
                        }
                        // Results are appended in whatever order the callbacks arrive; the list
                        // observer sorts them later.
                        tempTotalCouponOfCategoryListFromAPI.addAll(result)
                        handleFinishApiCall()
                    }

                    override fun onApiProcessFailure(error: CouponApiError) {
                        _isLoadingGetCommonCouponList.update {
                            false
                        }
                        _isGetCommonCouponListError.update {
                            true
                        }
                        handleFinishApiCall()
                    }

                    override fun onFailure(exception: Exception) {
                        _isLoadingGetCommonCouponList.update {
                            false
                        }
                        _isGetCommonCouponListError.update {
                            true
                        }
                        handleFinishApiCall()
                    }
                }
            )
        }
    }

    /**
     * Works like getCommonCouponList but calls the prize-coupon endpoint; it writes to the same
     * temporary list and the same counter.
     */
    private fun getPrizeCouponList() {
        _isLoadingGetPrizeCouponList.update {
            true
        }
        _isGetPrizeCouponListError.update {
            false
        }
        viewModelScope.launch(Dispatchers.IO) {
            NautilusCoupon.getPrizeCouponList(
                offset = null,
                limit = NUMBER_OF_COUPONS_PER_LOAD,
                keyword = null,
                couponCategoryIdList = listOf(couponCategoryId),
                excludedCouponIdList = null,
                installationPlaceCodeList = null,
                prefectureCodeList = null,
                requiredPoint = null,
                object : NautilusCoupon.CouponListResponseListener {
                    override fun onSuccess(result: List<Coupon>) {
                        _isLoadingGetPrizeCouponList.update {
                            false
                        }
                        _isGetPrizeCouponListError.update {
                            false
                        }

                        // Prize results go into the same temporary list as the other two sources.
                        tempTotalCouponOfCategoryListFromAPI.addAll(result)
                        handleFinishApiCall()
                    }

                    override fun onApiProcessFailure(error: CouponApiError) {
                        _isLoadingGetPrizeCouponList.update {
                            false
                        }
                        _isGetPrizeCouponListError.update {
                            true
                        }
                        handleFinishApiCall()
                    }

                    override fun onFailure(exception: Exception) {
                        _isLoadingGetPrizeCouponList.update {
                            false
                        }
                        _isGetPrizeCouponListError.update {
                            true
                        }
                        handleFinishApiCall()
                    }
                }
            )
        }
    }

    /**
     * Works like getCommonCouponList but calls the private-coupon endpoint.
     */
    private fun getPrivateCouponList() {
        _isLoadingGetPrivateCouponList.update {
            true
        }
        _isGetPrivateCouponListError.update {
            false
        }
        viewModelScope.launch(Dispatchers.IO) {
            NautilusCoupon.getPrivateCouponList(
                offset = null,
                limit = NUMBER_OF_COUPONS_PER_LOAD,
                keyword = null,
                excludedCouponIdList = null,
                couponCategoryIdList = listOf(couponCategoryId),
                installationPlaceCodeList = null,
                prefectureCodeList = null,
                requiredPoint = null,
                object : NautilusCoupon.CouponListResponseListener {
                    override fun onSuccess(result: List<Coupon>) {
                        _isLoadingGetPrivateCouponList.update {
                            false
                        }
                        _isGetPrivateCouponListError.update {
                            false
                        }
                        // Private results go into the same temporary list as the other two
                        // sources.
                        tempTotalCouponOfCategoryListFromAPI.addAll(result)
                        handleFinishApiCall()
                    }

                    override fun onApiProcessFailure(error: CouponApiError) {
                        _isLoadingGetPrivateCouponList.update {
                            false
                        }
                        _isGetPrivateCouponListError.update {
                            true
                        }
                        handleFinishApiCall()
                    }

                    override fun onFailure(exception: Exception) {
                        _isLoadingGetPrivateCouponList.update {
                            false
                        }
                        _isGetPrivateCouponListError.update {
                            true
                        }
                        handleFinishApiCall()
                    }
                }
            )
        }
    }

    /**
     * combine emits whenever any of the three flags changes, and the aggregate is their OR: with
     * (false, true, false) the screen still loads, and it only turns false once all three are
     * false.
     */
    private fun registerLoadingObserver() {
        viewModelScope.launch(Dispatchers.IO) {
            combine(
                _isLoadingGetCommonCouponList,
                _isLoadingGetPrizeCouponList,
                _isLoadingGetPrivateCouponList
            ) { isLoadingCommonCouponList, isLoadingPrizeCouponList, isLoadingPrivateCouponList ->
                Triple(isLoadingCommonCouponList, isLoadingPrizeCouponList, isLoadingPrivateCouponList)
            }.collectLatest { loadingBooleanTriple ->
                val isLoading = loadingBooleanTriple.first || loadingBooleanTriple.second || loadingBooleanTriple.third
                // A StateFlow drops updates equal to its current value, so repeated false results
                // do not make the list observer run again.
                _isLoadingGetData.update {
                    isLoading
                }
            }
        }
    }

    /**
     * OR of the three error flags: a single failed source, for example (false, true, false), marks
     * the whole load as failed.
     */
    private fun registerErrorObserver() {
        viewModelScope.launch(Dispatchers.IO) {
            combine(
                _isGetCommonCouponListError,
                _isGetPrizeCouponListError,
                _isGetPrivateCouponListError
            ) { isGetCommonCouponListError, isGetPrizeCouponListError, isGetPrivateCouponListError ->
                Triple(isGetCommonCouponListError, isGetPrizeCouponListError, isGetPrivateCouponListError)
            }.collectLatest { errorBooleanTriple ->
                val isError = errorBooleanTriple.first || errorBooleanTriple.second || errorBooleanTriple.third
                _isErrorGetData.update {
                    isError
                }
            }
        }
    }

    /**
     * Produces the UI Triple from the merged list and the two aggregate flags; collectLatest
     * cancels an unfinished sort when newer values arrive.
     */
    private fun registerCommonCouponListAndPrivateCouponListObserver() {
        viewModelScope.launch(Dispatchers.IO) {
            combine(
                _totalCouponOfCategoryListFromAPI,
                _isLoadingGetData,
                _isErrorGetData
            ) { totalCouponOfCategoryListFromAPI, isLoadingGetData, isErrorGetData ->
                Triple(totalCouponOfCategoryListFromAPI, isLoadingGetData, isErrorGetData)
            }.collectLatest { totalCouponOfCategoryListFromAPITripleDetails ->
                val totalCouponOfCategoryListFromAPI = totalCouponOfCategoryListFromAPITripleDetails.first
                val isLoadingGetData = totalCouponOfCategoryListFromAPITripleDetails.second
                val isErrorGetData = totalCouponOfCategoryListFromAPITripleDetails.third

                // On any source error the list is emptied, even if the other sources returned
                // coupons.
                if (isErrorGetData) {
                    _currentAllCouponListAndLoadingAndErrorTriple.update {
                        Triple(emptyList(), isLoadingGetData, true)
                    }
                } else {
                    // Sorts newest publish start first, then by higher sortNumber, then by higher
                    // couponId. For example, two coupons with the same start date and sortNumbers
                    // 5 and 9 come out as 9, then 5.
                    val sortedCouponListFromAPI = totalCouponOfCategoryListFromAPI.sortedWith(
                        compareByDescending<Coupon> {
                            // A new formatter is made for every key because SimpleDateFormat is
                            // not thread-safe and this runs on the IO dispatcher.
                            val format = SimpleDateFormat(PATTERN_ISO_8601)
                            try {
                                format.parse(it.publishStartDateTime.dateTimeString)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // A date that does not parse gives a null key; Kotlin comparators
                                // treat null as smallest, so in descending order those coupons go
                                // after all coupons with dates.
                                null
                            }
                        }.thenByDescending {
                            it.sortNumber
                        }.thenByDescending {
                            it.couponId
                        }
                    )
                    _currentAllCouponListAndLoadingAndErrorTriple.update {
                        Triple(sortedCouponListFromAPI, isLoadingGetData, false)
                    }
                }
            }
        }
    }

    /**
     * Called once per finished request. Suppose common returns 5 coupons, prize fails and private
     * returns 2: the counter goes 1, 2, 3 and the 7 coupons are published, but the prize error
     * makes the UI show an empty list.
     */
    private fun handleFinishApiCall() {
        apiFinishCount++

        if (apiFinishCount == TOTAL_API_CALL_EACH_TIME) {
            // toList publishes a separate copy, so when the next getData clears the temporary list
            // the published value stays the same.
            _totalCouponOfCategoryListFromAPI.update {
                tempTotalCouponOfCategoryListFromAPI.toList()
            }
        }
    }
}
