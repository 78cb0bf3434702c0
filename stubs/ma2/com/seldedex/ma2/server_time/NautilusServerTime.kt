// Stands in for the maker's SDK: the server's time (this machine's clock, in Japan time).
package com.seldedex.ma2.server_time

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.core.datetime.toNautilus
import java.time.Instant

object NautilusServerTime {
    fun now(): NautilusZonedDateTime? = Instant.now().toNautilus()
}
