// Stands in for the maker's SDK: the stamp rally list screen (a plain stand-in screen).
package com.seldedex.ma2.stamp_rally_ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.seldedex.ma2.stamp.NautilusStamp
import com.seldedex.ma2.view.StandInActivity

object NautilusStampRallyUI {
    val router = Router

    object Router {
        fun routeStampRallyList(context: Context, bundle: Bundle): Intent =
            Intent(context, StampRallyListActivity::class.java).putExtras(bundle)
    }
}

/** Lists the started stamp rallies with the stamps collected. */
class StampRallyListActivity : StandInActivity() {
    override val screenTitle = "スタンプラリー"

    override fun rows(): List<String> = NautilusStamp.startedRallies()
        .map { "${it.title} ${it.numberOfCurrentStamps ?: 0}/${it.numberOfStamps}" }
}
