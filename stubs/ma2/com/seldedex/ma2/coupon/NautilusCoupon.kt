// Stands in for the maker's SDK: coupons and their categories from the data file, favourites.
package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.ApiRefusal
import com.seldedex.ma2.core.Ma2
import com.seldedex.ma2.core.Ma2Data
import com.seldedex.ma2.core.NautilusResponseListener
import com.seldedex.ma2.core.answer
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.core.datetime.toInstant
import com.seldedex.ma2.core.datetime.toNautilus
import com.seldedex.ma2.coupon.view.CouponRouter

object NautilusCoupon {
    val router = CouponRouter

    fun getCouponCategoryList(listener: CategoryListResponseListener) =
        listener.answer(::CouponApiError) { Ma2.data().couponCategories }

    fun getCommonCouponList(
        offset: Int?,
        limit: Int?,
        keyword: String?,
        excludedCouponIdList: List<Int>?,
        couponCategoryIdList: List<Int>?,
        installationPlaceCodeList: List<String>?,
        prefectureCodeList: List<String>?,
        requiredPoint: Int?,
        listener: CouponListResponseListener
    ) = couponList(
        CouponType.COMMON, offset, limit, keyword, excludedCouponIdList, couponCategoryIdList,
        installationPlaceCodeList, prefectureCodeList, requiredPoint, listener
    )

    fun getPrivateCouponList(
        offset: Int?,
        limit: Int?,
        keyword: String?,
        excludedCouponIdList: List<Int>?,
        couponCategoryIdList: List<Int>?,
        installationPlaceCodeList: List<String>?,
        prefectureCodeList: List<String>?,
        requiredPoint: Int?,
        listener: CouponListResponseListener
    ) = couponList(
        CouponType.PRIVATE, offset, limit, keyword, excludedCouponIdList, couponCategoryIdList,
        installationPlaceCodeList, prefectureCodeList, requiredPoint, listener
    )

    // The category list comes before the excluded ids here, as the callers name them.
    fun getPrizeCouponList(
        offset: Int?,
        limit: Int?,
        keyword: String?,
        couponCategoryIdList: List<Int>?,
        excludedCouponIdList: List<Int>?,
        installationPlaceCodeList: List<String>?,
        prefectureCodeList: List<String>?,
        requiredPoint: Int?,
        listener: CouponListResponseListener
    ) = couponList(
        CouponType.PRIZE, offset, limit, keyword, excludedCouponIdList, couponCategoryIdList,
        installationPlaceCodeList, prefectureCodeList, requiredPoint, listener
    )

    /** One kind's published coupons that match the filters, a page of them. */
    private fun couponList(
        type: CouponType,
        offset: Int?,
        limit: Int?,
        keyword: String?,
        excludedCouponIdList: List<Int>?,
        couponCategoryIdList: List<Int>?,
        installationPlaceCodeList: List<String>?,
        prefectureCodeList: List<String>?,
        requiredPoint: Int?,
        listener: CouponListResponseListener
    ) = listener.answer(::CouponApiError) {
        coupons(Ma2.data(), type).matching(
            keyword, excludedCouponIdList, couponCategoryIdList, installationPlaceCodeList,
            prefectureCodeList, requiredPoint
        ).page(offset, limit)
    }

    /** The published coupons of every kind that are favourites. */
    fun getFavoriteCouponList(listener: CouponListResponseListener) = listener.answer(::CouponApiError) {
        val data = Ma2.data()
        CouponType.values().flatMap { coupons(data, it) }.filter { it.isFavorited == true }
    }

    /** Adds and removes favourites; a coupon the data lacks is refused. */
    fun updateFavorite(
        couponIdListToAddToFavorite: List<NautilusCouponIdInfo>?,
        couponIdListToDeleteFromFavorite: List<NautilusCouponIdInfo>?,
        listener: UpdateFavoriteResponseListener
    ) = listener.answer(::CouponApiError) {
        val data = Ma2.data()
        val known = CouponType.values().flatMap { coupons(data, it) }.map { key(it.couponId, it.exchangeId) }
        val add = couponIdListToAddToFavorite.orEmpty().map { key(it.couponId, it.exchangeId) }
        val delete = couponIdListToDeleteFromFavorite.orEmpty().map { key(it.couponId, it.exchangeId) }
        (add + delete).firstOrNull { it !in known }?.let { throw ApiRefusal("unknown coupon $it") }
        val favorites = Ma2.stringSet(FAVORITES)
        favorites.addAll(add)
        favorites.removeAll(delete.toSet())
        Ma2.prefs.edit().putStringSet(FAVORITES, favorites).apply()
    }

    /** The end of a used coupon's validity: its use time plus validMinutesAfterUse. */
    fun calculateUsedCouponValidEndDate(coupon: Coupon): NautilusZonedDateTime? =
        coupon.couponUseDateTime?.toInstant()
            ?.plusSeconds(60L * (coupon.validMinutesAfterUse ?: 0))
            ?.toNautilus()

    /** The coupons of one kind inside their publish window, with type and favourite flag. */
    internal fun coupons(data: Ma2Data, type: CouponType): List<Coupon> {
        val favorites = Ma2.stringSet(FAVORITES)
        val list = when (type) {
            CouponType.COMMON -> data.commonCoupons
            CouponType.PRIVATE -> data.privateCoupons
            CouponType.PRIZE -> data.prizeCoupons
        }
        return list.filter { Ma2.isOpen(it.publishStartDateTime, it.publishEndDateTime) }
            .map { it.copy(couponType = type, isFavorited = key(it.couponId, it.exchangeId) in favorites) }
    }

    private fun List<Coupon>.matching(
        keyword: String?,
        excludedIds: List<Int>?,
        categoryIds: List<Int>?,
        places: List<String>?,
        prefectures: List<String>?,
        requiredPoint: Int?
    ) = filter { c ->
        (keyword == null || c.couponTitle.orEmpty().contains(keyword)) &&
            (excludedIds == null || c.couponId !in excludedIds) &&
            (categoryIds == null || c.categoryIdList.orEmpty().any { it in categoryIds }) &&
            (places == null || c.installationPlaceCodeList.orEmpty().any { it in places }) &&
            (prefectures == null || c.prefectureCodeList.orEmpty().any { it in prefectures }) &&
            (requiredPoint == null || (c.requiredPoint ?: 0) <= requiredPoint)
    }

    private fun List<Coupon>.page(offset: Int?, limit: Int?) =
        drop(offset ?: 0).take(limit ?: Int.MAX_VALUE)

    private fun key(couponId: Int, exchangeId: Int?) = "$couponId:${exchangeId ?: ""}"

    private const val FAVORITES = "favorite_coupons"

    interface CategoryListResponseListener : NautilusResponseListener<List<CouponCategory>, CouponApiError>
    interface CouponListResponseListener : NautilusResponseListener<List<Coupon>, CouponApiError>
    interface UpdateFavoriteResponseListener : NautilusResponseListener<Unit, CouponApiError>
}

/** A coupon; the data file gives every field but couponType and isFavorited. */
data class Coupon(
    val couponId: Int,
    val exchangeId: Int?,
    val couponType: CouponType?,
    val couponTitle: String?,
    val couponCode: String?,
    val couponImages: List<CouponImage>?,
    val publishStartDateTime: NautilusZonedDateTime,
    val publishEndDateTime: NautilusZonedDateTime?,
    val useStartDateTime: NautilusZonedDateTime?,
    val useEndDateTime: NautilusZonedDateTime?,
    val couponUseDateTime: NautilusZonedDateTime?,
    val validMinutesAfterUse: Int?,
    val maxSheet: Int?,
    val useCount: Int?,
    val isFavorited: Boolean?,
    val sortNumber: Int?,
    val categoryIdList: List<Int>?,
    val installationPlaceCodeList: List<String>?,
    val prefectureCodeList: List<String>?,
    val requiredPoint: Int?
)

data class CouponImage(val imageUrl: String?)

data class CouponCategory(val categoryId: Int, val categoryName: String?, val alias: String?)

enum class CouponType {
    COMMON,
    PRIVATE,
    PRIZE
}

data class CouponApiError(val message: String)

data class NautilusCouponIdInfo(val couponId: Int, val exchangeId: Int?)
