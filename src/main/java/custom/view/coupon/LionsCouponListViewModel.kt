/*
 * Loads coupon categories and publishes them through read-only state flows, together with loading
 * and error flags that a screen can observe. A call to getCouponCategoryList sets loading, clears
 * the error and starts the request. The listener's callbacks then clear loading and either store
 * the new list or raise the error flag.
 */
package custom.view.coupon

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.seldedex.ma2.coupon.CouponApiError
import com.seldedex.ma2.coupon.CouponCategory
import com.seldedex.ma2.coupon.NautilusCoupon
import custom.view.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LionsCouponListViewModel : BaseViewModel() {
    companion object {
        /**
         * Builds the view model with no arguments, for use with a ViewModelProvider.
         */
        val Factory = viewModelFactory {
            initializer {
                LionsCouponListViewModel()
            }
        }
    }

    private val _couponCategoryList = MutableStateFlow<List<CouponCategory>>(emptyList())
    val couponCategoryList: StateFlow<List<CouponCategory>>
        get() = _couponCategoryList

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean>
        get() = _isLoading

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean>
        get() = _isError

    fun getCouponCategoryList() {
        // The flags are set before the coroutine starts, so observers see loading right away.
        _isLoading.update { true }
        _isError.update { false }
        viewModelScope.launch(Dispatchers.IO) {
            NautilusCoupon.getCouponCategoryList(object : NautilusCoupon.CategoryListResponseListener {
                override fun onSuccess(
                    categoryList: List<CouponCategory>,
                ) {
                    _isLoading.update { false }
                    _isError.update { false }
                    _couponCategoryList.update { categoryList }
                }

                // On either failure the list keeps whatever was last loaded, which is empty before
                // the first success.
                override fun onApiProcessFailure(error: CouponApiError) {
                    _isLoading.update { false }
                    _isError.update { true }
                }

                override fun onFailure(exception: Exception) {
                    _isLoading.update { false }
                    _isError.update { true }
                }
            })
        }
    }
}
