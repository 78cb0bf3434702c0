// Stands in for the maker's SDK: the stand-in's shared parts (data file, storage, threads).
package com.seldedex.ma2.core

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.seldedex.ma2.banner.Banner
import com.seldedex.ma2.banner.BannerCategory
import com.seldedex.ma2.collection_card.NautilusCollectionArea
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.core.datetime.toInstant
import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.CouponCategory
import com.seldedex.ma2.lottery.Lottery
import com.seldedex.ma2.notification.api.NautilusRemoteMessage
import com.seldedex.ma2.stamp.StampRally
import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteGroup
import java.io.File
import java.time.Instant
import java.util.concurrent.Executors

internal object Ma2 {
    /** The application context; set by NautilusApp.prepare or AppSettings.prepare. */
    var context: Context? = null

    /** App-private storage of everything the stand-in changes. */
    val prefs: SharedPreferences
        get() = context!!.getSharedPreferences("ma2_sdk", Context.MODE_PRIVATE)

    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            NautilusZonedDateTime::class.java,
            JsonDeserializer { json, _, _ -> NautilusZonedDateTime(json.asString) }
        )
        .create()

    /** Reads the JSON file that the system property ma2.data names; no property or file: empty. */
    fun data(): Ma2Data {
        val file = System.getProperty("ma2.data")?.let { File(it) }
        if (file == null || !file.isFile) return Ma2Data()
        return file.reader().use { gson.fromJson(it, Ma2Data::class.java) } ?: Ma2Data()
    }

    private val executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
    private val main = Handler(Looper.getMainLooper())

    /** Runs work off the main thread and answers on the main thread. */
    fun <T> call(
        work: () -> T,
        success: (T) -> Unit,
        apiFailure: (String) -> Unit,
        failure: (Exception) -> Unit
    ) {
        executor.execute {
            val answer: () -> Unit = try {
                work().let { result -> { success(result) } }
            } catch (e: ApiRefusal) {
                { apiFailure(e.message.orEmpty()) }
            } catch (e: Exception) {
                { failure(e) }
            }
            main.post { answer() }
        }
    }

    /** True when now lies in [start, end]; a missing bound is open. */
    fun isOpen(start: NautilusZonedDateTime?, end: NautilusZonedDateTime?): Boolean {
        val now = Instant.now()
        return (start == null || !now.isBefore(start.toInstant())) &&
            (end == null || !now.isAfter(end.toInstant()))
    }

    /** A string set from storage, as a copy that may be changed. */
    fun stringSet(key: String): MutableSet<String> =
        prefs.getStringSet(key, null).orEmpty().toMutableSet()
}

/** The server refused the request (the listener's onApiProcessFailure). */
internal class ApiRefusal(message: String) : Exception(message)

/** The data file's shape. */
internal class Ma2Data(
    val bannerCategories: List<BannerCategory> = emptyList(),
    val banners: List<Banner> = emptyList(),
    val couponCategories: List<CouponCategory> = emptyList(),
    val commonCoupons: List<Coupon> = emptyList(),
    val privateCoupons: List<Coupon> = emptyList(),
    val prizeCoupons: List<Coupon> = emptyList(),
    val collectionAreas: List<NautilusCollectionArea> = emptyList(),
    val stampCards: List<Ma2Item> = emptyList(),
    val stampRallies: List<StampRally> = emptyList(),
    val lotteries: List<Lottery> = emptyList(),
    val enqueteGroups: List<NautilusUserEnqueteGroup> = emptyList(),
    val remoteMessages: List<NautilusRemoteMessage> = emptyList(),
    val contents: List<Ma2Item> = emptyList(),
    val shops: List<Ma2Item> = emptyList(),
    val scratches: List<Ma2Item> = emptyList(),
    val redirects: Map<String, String> = emptyMap(),
    val version: Ma2Version = Ma2Version()
)

/** An item of the stand-in screens: stamp cards, contents, shops, scratches. */
internal class Ma2Item(val id: String = "", val title: String = "", val text: String = "")

/** Required and latest app versions for the version check. */
internal class Ma2Version(val required: String? = null, val latest: String? = null)
