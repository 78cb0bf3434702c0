// Stands in for the maker's SDK: analytics events are built, logged and kept in memory.
package com.seldedex.ma2.analytics

import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.tools.logging.Plank
import java.util.UUID

object NautilusAnalytics {
    /** The last events sent, oldest first (at most 100). */
    internal val sentEvents = ArrayDeque<NautilusAnalyticsEvent>()
    private val sessionId = SessionId(UUID.randomUUID().toString())

    @Synchronized
    fun sendEvent(event: NautilusAnalyticsEvent) {
        val location = NautilusApp.latestLocation
        event.buildEventProperties(
            sentEvents.lastOrNull()?.let { PreviousEvent(it.eventName) },
            location?.let { Latitude(it.latitude) },
            location?.let { Longitude(it.longitude) },
            sessionId,
            EventDateTime(DatetimeUtil.now()),
            null
        )
        Plank.d("analytics: ${event.eventName} ${event.eventProperties}")
        sentEvents.addLast(event)
        if (sentEvents.size > 100) sentEvents.removeFirst()
    }
}

abstract class NautilusAnalyticsEvent {
    abstract val eventName: String

    protected val _eventProperties: MutableMap<String, Any> = mutableMapOf()
    val eventProperties: Map<String, Any>
        get() = _eventProperties

    /** Puts the common properties; subclasses add their own after calling this. */
    open fun buildEventProperties(
        previousEvent: PreviousEvent?,
        latitude: Latitude?,
        longitude: Longitude?,
        sessionId: SessionId?,
        eventDateTime: EventDateTime?,
        segmentId: SegmentId?
    ) {
        previousEvent?.let { _eventProperties["previous_event"] = it.value }
        latitude?.let { _eventProperties["latitude"] = it.value }
        longitude?.let { _eventProperties["longitude"] = it.value }
        sessionId?.let { _eventProperties["session_id"] = it.value }
        eventDateTime?.let { _eventProperties["event_datetime"] = it.value }
        segmentId?.let { _eventProperties["segment_id"] = it.value }
    }
}

data class PreviousEvent(val value: String)
data class Latitude(val value: Double)
data class Longitude(val value: Double)
data class SessionId(val value: String)
data class EventDateTime(val value: String)
data class SegmentId(val value: String)
