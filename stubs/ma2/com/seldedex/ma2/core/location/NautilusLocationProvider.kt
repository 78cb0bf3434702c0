// Stands in for the maker's SDK: what an activity implements to give the device location.
package com.seldedex.ma2.core.location

import android.location.Location

interface NautilusLocationProvider {
    fun requestUpdateUserLocation(callback: Callback)

    interface Callback {
        fun onSuccessUpdateLocation(location: Location)
        fun onFailureUpdateLocation()
    }
}
