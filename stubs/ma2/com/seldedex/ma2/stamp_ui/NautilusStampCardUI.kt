// Stands in for the maker's SDK: the stamp card list screen (a plain stand-in screen).
package com.seldedex.ma2.stamp_ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.seldedex.ma2.core.Ma2
import com.seldedex.ma2.view.StandInActivity

object NautilusStampCardUI {
    val router = Router

    object Router {
        fun routeStampCardList(context: Context, bundle: Bundle): Intent =
            Intent(context, StampCardListActivity::class.java).putExtras(bundle)
    }
}

/** Lists the data's stamp cards. */
class StampCardListActivity : StandInActivity() {
    override val screenTitle = "スタンプカード"

    override fun rows(): List<String> = Ma2.data().stampCards.map { "${it.title}\n${it.text}" }
}
