// Stands in for PRDownloader's Error: says why a download failed (HTTP status or exception).
package com.downloader

class Error(val serverErrorMessage: String?)
