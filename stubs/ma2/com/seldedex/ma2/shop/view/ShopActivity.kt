// Stands in for the maker's SDK: the shop screen (a plain stand-in screen).
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent
import com.seldedex.ma2.core.Ma2
import com.seldedex.ma2.view.StandInActivity

/** Lists the data's shops, or the one shop whose id it was opened with. */
class ShopActivity : StandInActivity() {
    override val screenTitle = "店舗"

    override fun rows(): List<String> {
        val id = intent.getStringExtra(ID)
        return Ma2.data().shops.filter { id == null || it.id == id }.map { "${it.title}\n${it.text}" }
    }

    companion object {
        private const val ID = "shop_id"

        fun createIntent(context: Context, shopId: String? = null): Intent =
            Intent(context, ShopActivity::class.java).putExtra(ID, shopId)
    }
}
