// Stands in for the maker's SDK: the outcome of a request, as view models post it.
package com.seldedex.ma2.tools.livedata

data class RequestResult(
    val requestType: Int,
    val status: ResultStatus,
    val exception: Exception? = null
)

enum class ResultStatus {
    SUCCEEDED,
    FAILED
}
