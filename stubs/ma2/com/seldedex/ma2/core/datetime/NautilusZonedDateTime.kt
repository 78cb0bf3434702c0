// Stands in for the maker's SDK: a date and time as the server writes it.
package com.seldedex.ma2.core.datetime

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** dateTimeString is "yyyy-MM-dd'T'HH:mm:ssZ" in Japan time, e.g. 2024-04-01T10:00:00+0900. */
data class NautilusZonedDateTime(
    @get:JvmName("dateTimeString") val dateTimeString: String
) {
    // Callers use both the property and the getter form.
    fun getDateTimeString(): String = dateTimeString
}

object DatetimeUtil {
    /** The current time as a dateTimeString. */
    fun now(): String = Instant.now().toNautilus().dateTimeString

    /** True when a is earlier than b. */
    fun isBefore(a: String, b: String): Boolean = parseDateTime(a).isBefore(parseDateTime(b))
}

// Reads both +0900 and +09:00 offsets; writes +0900.
private val reader = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss[XXX][XX]")
private val writer = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

internal fun parseDateTime(text: String): Instant = ZonedDateTime.parse(text, reader).toInstant()

internal fun NautilusZonedDateTime.toInstant(): Instant = parseDateTime(dateTimeString)

internal fun Instant.toNautilus(): NautilusZonedDateTime = NautilusZonedDateTime(writer.format(atZone(ZoneId.of("Asia/Tokyo"))))
