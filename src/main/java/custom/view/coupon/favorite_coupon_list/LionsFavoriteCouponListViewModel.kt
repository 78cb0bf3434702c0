/*
 * Keeps the state for a favorite coupon list screen. getFavoriteCouponList fetches coupons through
 * NautilusCoupon's callback API and writes the list, a loading flag and an error flag into private
 * state flows. An observer started in init combines those three flows into one sorted triple for
 * the UI. updateCouponFavorite flips one coupon's favorite state remotely and, on success, fetches
 * the list again, so the triple refreshes through the same observer. Update progress and update
 * errors are separate flags that never feed the triple.
 */
package custom.view.coupon.favorite_coupon_list

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.CouponApiError
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.NautilusCouponIdInfo
import custom.view.base.BaseViewModel
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class LionsFavoriteCouponListViewModel : BaseViewModel() {

    companion object {
        /**
         * Builds the view model with no arguments.
         */
        val Factory = viewModelFactory {
            initializer { LionsFavoriteCouponListViewModel() }
        }

        private const val PATTERN_ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssZ"
    }

    private val _favoriteCouponList: MutableStateFlow<List<Coupon>> = MutableStateFlow(emptyList())
    private val _isLoadingGetFavoriteCouponList = MutableStateFlow(false)
    private val _isErrorGetFavoriteCouponList = MutableStateFlow(false)
    private val _isLoadingUpdateCouponFavorite = MutableStateFlow(false)
    private val _isErrorUpdateCouponFavorite = MutableStateFlow(false)
    /**
     * Holds the coupon list, the loading flag and the error flag, in that order; whenever the
     * error flag is true the list part is empty.
     */
    private val _currentAllCouponListAndLoadingAndErrorTriple = MutableStateFlow<Triple<List<Coupon>, Boolean, Boolean>>(Triple(emptyList(), false, false))

    val isLoadingUpdateCouponFavorite: StateFlow<Boolean> get() = _isLoadingUpdateCouponFavorite
    val isErrorUpdateCouponFavorite: StateFlow<Boolean> get() = _isErrorUpdateCouponFavorite
    val currentAllCouponListAndLoadingAndErrorTriple: StateFlow<Triple<List<Coupon>, Boolean, Boolean>> get() = _currentAllCouponListAndLoadingAndErrorTriple

    /**
     * Only starts the observer and fetches nothing, so callers must still call
     * getFavoriteCouponList to fill the list.
     */
    init {
        registerFavoriteCouponListObserver()
    }

    /**
     * Sets the flags before launching, so the UI sees loading at once even before the IO coroutine
     * runs.
     */
    fun updateCouponFavorite(coupon: Coupon) {
        _isLoadingUpdateCouponFavorite.value = true
        _isErrorUpdateCouponFavorite.value = false
        viewModelScope.launch(Dispatchers.IO) {
            val couponIdInfo = NautilusCouponIdInfo(coupon.couponId, coupon.exchangeId)
            // Coupons with an unknown favorite state are left unchanged
            if (coupon.isFavorited == null) _isLoadingUpdateCouponFavorite.value = false
            // When isFavorited is true, the id goes in the second argument and the first is null;
            // when it is false, the reverse. Each call therefore moves one coupon in the direction
            // opposite to its current state.
            coupon.isFavorited?.let { isFavorited ->
                NautilusCoupon.updateFavorite(
                    if (isFavorited) null else listOf(couponIdInfo),
                    if (isFavorited) listOf(couponIdInfo) else null,
                    object : NautilusCoupon.UpdateFavoriteResponseListener {
                        override fun onSuccess(result: Unit) {
                            _isLoadingUpdateCouponFavorite.value = false
                            _isErrorUpdateCouponFavorite.value = false
                            // Fetches again instead of editing the local list, so the triple is
                            // rebuilt from server data.
                            getFavoriteCouponList()
                        }

                        // API failures and thrown exceptions end the same way: loading goes off,
                        // the error flag goes on, and the coupon list is left untouched.
                        override fun onApiProcessFailure(error: CouponApiError) {
                            _isLoadingUpdateCouponFavorite.value = false
                            _isErrorUpdateCouponFavorite.value = true
                        }

                        override fun onFailure(exception: Exception) {
                            _isLoadingUpdateCouponFavorite.value = false
                            _isErrorUpdateCouponFavorite.value = true
                        }
                    }
                )
            }
        }
    }

    fun getFavoriteCouponList() {
        _isLoadingGetFavoriteCouponList.value = true
        _isErrorGetFavoriteCouponList.value = false
        viewModelScope.launch(Dispatchers.IO) {
            NautilusCoupon.getFavoriteCouponList(
                object : NautilusCoupon.CouponListResponseListener {
                    override fun onSuccess(result: List<Coupon>) {
                        _isLoadingGetFavoriteCouponList.value = false
                        _isErrorGetFavoriteCouponList.value = false
                        // Each of the three writes in this callback emits through the combined
                        // flow. The observer may therefore see the list arrive after loading has
                        // already turned off.
                        _favoriteCouponList.value = result
                    }

                    override fun onApiProcessFailure(error: CouponApiError) {
                        _isLoadingGetFavoriteCouponList.value = false
                        // The old list stays in _favoriteCouponList, but the observer publishes an
                        // empty list while the error flag is true.
                        _isErrorGetFavoriteCouponList.value = true
                    }

                    override fun onFailure(exception: Exception) {
                        _isLoadingGetFavoriteCouponList.value = false
                        _isErrorGetFavoriteCouponList.value = true
                    }
                }
            )
        }
    }

    private fun registerFavoriteCouponListObserver() {
        viewModelScope.launch(Dispatchers.IO) {
            combine(
                _favoriteCouponList,
                _isLoadingGetFavoriteCouponList,
                _isErrorGetFavoriteCouponList,
            ) {
                couponList,
                isLoading,
                isError,
                ->
                Triple(couponList, isLoading, isError)
            }.collectLatest {
                // collectLatest cancels sorting still in progress when a newer combination
                // arrives, so only the latest state has to finish.
                val couponList = it.first.toMutableList()
                val isLoading = it.second
                val isError = it.third
                when {
                    isError -> {
                        _currentAllCouponListAndLoadingAndErrorTriple.value = Triple(emptyList(), isLoading, isError)
                    }
                    else -> {
                        // publishStartDateTime 降順 -> sortNumber 降順 -> couponId 降順
                        _currentAllCouponListAndLoadingAndErrorTriple.value = Triple(
                            couponList.sortedWith(
                                compareByDescending<Coupon> { coupon ->
                                    try {
                                        // Builds a new formatter for each comparison key. A date
                                        // that fails to parse becomes null, and
                                        // compareByDescending places nulls after every real date.
                                        SimpleDateFormat(PATTERN_ISO_8601).parse(coupon.publishStartDateTime.dateTimeString)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }.thenByDescending {
                                    // Breaks ties between equal dates: a coupon with sortNumber 5
                                    // comes before one with 3.
                                    it.sortNumber
                                }.thenByDescending {
                                    // The last tie-break, so coupons with the same date and
                                    // sortNumber still get a fixed order.
                                    it.couponId
                                }
                            ),
                            isLoading,
                            isError,
                        )
                    }
                }
            }
        }
    }
}
