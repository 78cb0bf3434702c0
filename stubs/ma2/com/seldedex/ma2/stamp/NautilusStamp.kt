// Stands in for the maker's SDK: stamp rallies from the data file.
package com.seldedex.ma2.stamp

import com.seldedex.ma2.core.Ma2
import com.seldedex.ma2.core.NautilusResponseListener
import com.seldedex.ma2.core.answer
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.core.datetime.toInstant
import java.time.Instant

object NautilusStamp {
    /** The rallies that have started (ended ones included); userId is not needed here. */
    fun getStampRallyList(userId: String?, listener: StampRallyListResponseListener) =
        listener.answer(::StampApiError) { startedRallies() }

    internal fun startedRallies() =
        Ma2.data().stampRallies.filter { !Instant.now().isBefore(it.publishStartDateTime.toInstant()) }

    interface StampRallyListResponseListener : NautilusResponseListener<List<StampRally>, StampApiError>
}

data class StampRally(
    val stampRallyId: Int,
    val title: String?,
    val publishStartDateTime: NautilusZonedDateTime,
    val publishEndDateTime: NautilusZonedDateTime?,
    val numberOfStamps: Int,
    val numberOfCurrentStamps: Int?
)

data class StampApiError(val message: String)
