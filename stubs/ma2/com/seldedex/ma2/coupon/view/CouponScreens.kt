// Stands in for the maker's SDK: the coupon screens (plain stand-in screens) and their parameters.
package com.seldedex.ma2.coupon.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.seldedex.ma2.core.Ma2
import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.CouponApiError
import com.seldedex.ma2.coupon.CouponType
import com.seldedex.ma2.coupon.NautilusCouponIdInfo
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.view.StandInActivity

/** How a coupon row shows its state. */
enum class CouponStateForView {
    AVAILABLE,
    BEFORE,
    USED,
    LIMITED,
    SOLD_OUT
}

object CouponDetailNavParams {
    internal const val COUPON_ID = "coupon_id"
    internal const val EXCHANGE_ID = "exchange_id"
    internal const val COUPON_TYPE = "coupon_type"

    fun createBundle(couponId: Int, exchangeId: Int?, type: CouponType) = Bundle().apply {
        putInt(COUPON_ID, couponId)
        exchangeId?.let { putInt(EXCHANGE_ID, it) }
        putString(COUPON_TYPE, type.name)
    }
}

object CouponRouter {
    fun routeCouponDetail(context: Context, bundle: Bundle): Intent =
        Intent(context, CouponDetailActivity::class.java).putExtras(bundle)
}

/** Shows the coupon that the CouponDetailNavParams name. */
class CouponDetailActivity : StandInActivity() {
    override val screenTitle = "クーポン詳細"

    private fun coupon(): Coupon? {
        val id = intent.getIntExtra(CouponDetailNavParams.COUPON_ID, 0)
        val type = CouponType.valueOf(intent.getStringExtra(CouponDetailNavParams.COUPON_TYPE)!!)
        return NautilusCoupon.coupons(Ma2.data(), type).firstOrNull { it.couponId == id }
    }

    /** Below the rows: a button that adds the coupon to the favourites or removes it. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val button = Button(this).apply { isEnabled = false }
        list.addView(button)
        fun show(coupon: Coupon) {
            button.isEnabled = true
            button.text = if (coupon.isFavorited == true) "お気に入りから外す" else "お気に入りに追加"
            button.setOnClickListener {
                button.isEnabled = false
                val info = listOf(NautilusCouponIdInfo(coupon.couponId, coupon.exchangeId))
                val favorite = coupon.isFavorited != true
                NautilusCoupon.updateFavorite(info.takeIf { favorite }, info.takeUnless { favorite },
                    object : NautilusCoupon.UpdateFavoriteResponseListener {
                        override fun onSuccess(result: Unit) = show(coupon.copy(isFavorited = favorite))
                        override fun onApiProcessFailure(error: CouponApiError) = show(coupon)
                        override fun onFailure(exception: Exception) = show(coupon)
                    })
            }
        }
        Ma2.call({ coupon() }, { it?.let(::show) }, {}, {})
    }

    override fun rows(): List<String> {
        val coupon = coupon() ?: return emptyList()
        return listOfNotNull(
            coupon.couponTitle,
            coupon.couponCode?.let { "コード: $it" },
            coupon.useEndDateTime?.let { "有効期限: ${it.dateTimeString}" },
            if (coupon.couponUseDateTime != null) "使用済み" else null
        )
    }
}

/** Lists the common coupons of the categories with the alias it was opened with; of every category with a blank alias. */
class CommonCouponListPagerActivity : StandInActivity() {
    override val screenTitle = "クーポン"

    override fun rows(): List<String> {
        val alias = intent.getStringExtra(ALIAS)
        val data = Ma2.data()
        val ids = data.couponCategories.filter { alias.isNullOrBlank() || it.alias == alias }.map { it.categoryId }
        return NautilusCoupon.coupons(data, CouponType.COMMON)
            .filter { c -> c.categoryIdList.orEmpty().any { it in ids } }
            .mapNotNull { it.couponTitle }
    }

    companion object {
        private const val ALIAS = "alias"

        fun createIntent(activity: Activity, alias: String): Intent =
            Intent(activity, CommonCouponListPagerActivity::class.java).putExtra(ALIAS, alias)
    }
}
