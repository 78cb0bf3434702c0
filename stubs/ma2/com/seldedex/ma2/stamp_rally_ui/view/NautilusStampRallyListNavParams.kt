// Stands in for the maker's SDK: the stamp rally list screen's parameters (none).
package com.seldedex.ma2.stamp_rally_ui.view

import android.os.Bundle

object NautilusStampRallyListNavParams {
    fun createBundle() = Bundle()
}
