// Stands in for the maker's SDK: the notification list screen (a plain stand-in screen).
package com.seldedex.ma2.notification_ui.view

import android.os.Bundle
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.seldedex.ma2.core.Ma2
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.notification.NautilusNotification
import com.seldedex.ma2.notification_ui.config.NautilusNotificationUiConfig
import com.seldedex.ma2.view.StandInActivity

/** Lists the remote notifications, newest first, through NautilusNotificationListItemRecyclerViewAdapter. */
class NautilusNotificationListViewActivity : StandInActivity() {
    override val screenTitle = "お知らせ"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = NautilusNotificationListItemRecyclerViewAdapter(
            NautilusNotificationUiConfig(), ImageLoader.Builder(this).build(), DIFF
        )
        list.addView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        })
        Ma2.call(
            {
                NautilusNotification.messages().map {
                    RemoteMessageForView(
                        it.pushId, it.title, it.message, it.imageUrl, it.transitionParameter,
                        NautilusZonedDateTime(it.sendDate)
                    )
                }
            },
            { adapter.submitData(lifecycle, PagingData.from(it)) },
            { addRow(it) },
            { addRow("読み込めませんでした") }
        )
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<RemoteMessageForView>() {
            override fun areItemsTheSame(oldItem: RemoteMessageForView, newItem: RemoteMessageForView) =
                oldItem.pushId == newItem.pushId

            override fun areContentsTheSame(oldItem: RemoteMessageForView, newItem: RemoteMessageForView) =
                oldItem == newItem
        }
    }
}
