// Stands in for PRDownloader's OnDownloadListener: told on the main thread how a download ended.
package com.downloader

interface OnDownloadListener {
    fun onDownloadComplete()
    fun onError(error: Error)
}
