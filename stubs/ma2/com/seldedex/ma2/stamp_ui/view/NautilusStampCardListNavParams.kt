// Stands in for the maker's SDK: the stamp card list screen's parameters (none).
package com.seldedex.ma2.stamp_ui.view

import android.os.Bundle

object NautilusStampCardListNavParams {
    fun createBundle() = Bundle()
}
