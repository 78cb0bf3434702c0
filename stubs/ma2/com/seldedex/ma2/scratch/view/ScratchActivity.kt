// Stands in for the maker's SDK: the scratch screen (a plain stand-in screen).
package com.seldedex.ma2.scratch.view

import android.content.Context
import android.content.Intent
import com.seldedex.ma2.core.Ma2
import com.seldedex.ma2.view.StandInActivity

/** Lists the data's scratch campaigns. */
class ScratchActivity : StandInActivity() {
    override val screenTitle = "スクラッチ"

    override fun rows(): List<String> = Ma2.data().scratches.map { "${it.title}\n${it.text}" }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, ScratchActivity::class.java)
    }
}
