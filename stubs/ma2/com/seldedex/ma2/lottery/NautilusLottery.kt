// Stands in for the maker's SDK: lotteries from the data file.
package com.seldedex.ma2.lottery

import com.seldedex.ma2.core.Ma2
import com.seldedex.ma2.core.NautilusResponseListener
import com.seldedex.ma2.core.answer
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.core.datetime.toInstant
import java.time.Instant

object NautilusLottery {
    /**
     * The lotteries that have started, or only the one with lotteryId; ignoreMissed true leaves
     * out those whose publish window has ended.
     */
    fun getLotteryList(lotteryId: Int?, ignoreMissed: Boolean?, listener: LotteryListResponseListener) =
        listener.answer(::LotteryApiError) {
            val now = Instant.now()
            Ma2.data().lotteries.filter {
                (lotteryId == null || it.lotteryId == lotteryId) &&
                    !now.isBefore(it.publishStartDatetime.toInstant()) &&
                    (ignoreMissed != true || it.publishEndDatetime?.toInstant()?.isBefore(now) != true)
            }
        }

    interface LotteryListResponseListener : NautilusResponseListener<List<Lottery>, LotteryApiError>
}

data class Lottery(
    val lotteryId: Int,
    val lotteryTitle: String?,
    val alias: String?,
    val imagePath: String?,
    val imageAspectRatio: Float?,
    val publishStartDatetime: NautilusZonedDateTime,
    val publishEndDatetime: NautilusZonedDateTime?,
    val lotteryType: Int?,
    val isRepeat: Boolean,
    val isCompleted: Boolean
)

data class LotteryApiError(val message: String)
