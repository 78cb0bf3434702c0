// Stands in for the maker's SDK: the content screen (a plain stand-in screen).
package com.seldedex.ma2.content.view

import android.content.Context
import android.content.Intent
import com.seldedex.ma2.core.Ma2
import com.seldedex.ma2.view.StandInActivity

/** Implemented by the host activity for the content screens (no members are called). */
interface ContentDetailActivityIntentCreator

/** Lists the data's contents, or the one content whose id it was opened with. */
class ContentActivity : StandInActivity() {
    override val screenTitle = "コンテンツ"

    override fun rows(): List<String> {
        val id = intent.getStringExtra(ID)
        return Ma2.data().contents.filter { id == null || it.id == id }.map { "${it.title}\n${it.text}" }
    }

    companion object {
        private const val ID = "content_id"

        fun createIntent(context: Context, contentId: String? = null): Intent =
            Intent(context, ContentActivity::class.java).putExtra(ID, contentId)
    }
}
