// Stands in for the PRDownloader library (not served by any registry): downloads a URL to a file
// with OkHttp on a background thread and reports to an OnDownloadListener on the main thread.
package com.downloader

import android.content.Context
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import kotlin.concurrent.thread

object PRDownloader {

    internal val client by lazy { OkHttpClient() }

    /** Nothing to prepare: the HTTP client is made on first use. */
    fun initialize(context: Context) {
    }

    fun download(url: String, dirPath: String, fileName: String) = DownloadRequestBuilder(url, dirPath, fileName)
}

class DownloadRequestBuilder(private val url: String, private val dirPath: String, private val fileName: String) {
    fun build() = DownloadRequest(url, dirPath, fileName)
}

class DownloadRequest(private val url: String, private val dirPath: String, private val fileName: String) {

    /** Saves the body to dirPath/fileName (making the directory); an HTTP error or exception goes to onError. */
    fun start(listener: OnDownloadListener) {
        // The library's start returns a download id, which its pause, resume and cancel calls
        // take; this start returns nothing, and the stub object has none of those calls.
        val mainHandler = Handler(Looper.getMainLooper())
        thread(isDaemon = true) {
            val error = try {
                PRDownloader.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) {
                        Error("HTTP ${response.code} ${response.message} ($url)")
                    } else {
                        File(dirPath).mkdirs()
                        File(dirPath, fileName).outputStream().use { response.body!!.byteStream().copyTo(it) }
                        null
                    }
                }
            } catch (e: Exception) {
                Error("$e ($url)")
            }
            mainHandler.post {
                if (error == null) listener.onDownloadComplete() else listener.onError(error)
            }
        }
    }
}
