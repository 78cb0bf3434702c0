// Stands in for the maker's SDK: its HTTP client.
package com.seldedex.ma2.util.network

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** timeoutMillis bounds connecting, reading and writing. */
data class NetworkClientSettings(val timeoutMillis: Long)

object NetworkUtil {
    fun okHttpClient(settings: NetworkClientSettings): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(settings.timeoutMillis, TimeUnit.MILLISECONDS)
        .readTimeout(settings.timeoutMillis, TimeUnit.MILLISECONDS)
        .writeTimeout(settings.timeoutMillis, TimeUnit.MILLISECONDS)
        .build()
}
