/*
 * Shows a paged list of notifications, binding each RemoteMessageForView into a row with its
 * message, send time and an optional image. Rows are inflated in onCreateViewHolder and filled by
 * the holder's bind, which loads images asynchronously through Coil on a Main-dispatcher scope
 * shared by the whole adapter. Each holder keeps its own image job, so a recycled row cancels a
 * stale load before starting the next one. Tapping a row asks the global notification click
 * listener and, if it reports true, sends an analytics event.
 */
package com.seldedex.ma2.notification_ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.content.res.ColorStateList
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.notification_ui.NautilusNotificationUi
import com.seldedex.ma2.notification_ui.R
import com.seldedex.ma2.notification_ui.config.NautilusNotificationUiConfig
import com.seldedex.ma2.notification_ui.databinding.ViewNotificationListItemBinding
import com.seldedex.ma2.view.NautilusView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [PagingDataAdapter] to provide the view for notification list.
 *
 * @property config settings
 * @property imageLoader loader for image
 */
class NautilusNotificationListItemRecyclerViewAdapter(
    private val config: NautilusNotificationUiConfig,
    private val imageLoader: ImageLoader,
    diffCallback: DiffUtil.ItemCallback<RemoteMessageForView>
) : PagingDataAdapter<RemoteMessageForView, NautilusNotificationListItemRecyclerViewAdapter.NotificationListItemBindingHolder>(
    diffCallback
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotificationListItemBindingHolder {
        val binding = ViewNotificationListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return NotificationListItemBindingHolder(
            binding
        )
    }

    override fun onBindViewHolder(
        holder: NotificationListItemBindingHolder,
        position: Int
    ) {
        // getItem returns null for a placeholder that Paging has not loaded yet, and bind then
        // leaves the row unchanged.
        holder.bind(getItem(position))
    }

    inner class NotificationListItemBindingHolder(
        private val binding: ViewNotificationListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the load started by the last bind of this holder, so the next bind can cancel it.
         */
        private var loadImageJob: Job? = null

        fun bind(data: RemoteMessageForView?) {
            if (data == null) {
                return
            }
            // Named reference to the outer adapter, so the nested run below can reach imageLoader
            // and loadImageScope while the binding's views are also receivers.
            val nautilusNotificationListItemRecyclerViewAdapter =
                this@NautilusNotificationListItemRecyclerViewAdapter
            binding.run {
                nautilusNotificationListItemRecyclerViewAdapter.run {
                    // Cancelled first so that a slow load for the row's previous item cannot
                    // overwrite the image of the item bound now.
                    loadImageJob?.cancel()
                    data.imageUrl?.let { imagePath ->
                        val context = root.context
                        val request = ImageRequest.Builder(context)
                            .data(imagePath).build()
                        // Runs on the Main dispatcher. execute suspends until Coil finishes, and a
                        // result with no drawable clears the view.
                        loadImageJob = loadImageScope.launch {
                            // Load the image off the binding and show it once ready
                            imageViewContent.setImageDrawable(imageLoader.execute(request).drawable)
                        }
                        if (null == data.imageUrl) {
                            imageViewContent.setImageResource(R.drawable.ma_notification_history_list_cell_no_image)
                        }
                    } ?: run {
                        // When there is no image URL, the placeholder drawable is shown at once
                        // and no load is started.
                        imageViewContent.setImageResource(R.drawable.ma_notification_history_list_cell_no_image)
                    }

                    imageViewContent.strokeColor =
                        ColorStateList.valueOf(NautilusView.color.onFoundationModestSeparateThin)
                    root.setBackgroundColor(
                        NautilusView.color.foundation
                    )

                    textViewMessage.setTextColor(NautilusView.color.onFoundation)
                    textViewMessage.text = data.message

                    textViewSendDatetime.setTextColor(
                        NautilusView.color.onFoundationModestText
                    )
                    textViewSendDatetime.text = data.sendDate.dateTimeString
                    root.setBackgroundColor(NautilusView.color.foundation)
                    root.setOnClickListener {
                        // A missing listener gives null, which is not true. The event is therefore
                        // sent only when a listener exists, reports true, and the item has a
                        // transition parameter, which becomes the event's tag.
                        if (true == NautilusNotificationUi.notificationListItemOnClickListener?.onClickNotification(data)) {
                            data.transitionParameter?.let { transitionParameter ->
                                NautilusAnalytics.sendEvent(
                                    NautilusBasicAnalyticsEvent.TapPushListHistory(
                                        pushId = data.pushId,
                                        title = data.title,
                                        tag = transitionParameter,
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One scope serves all holders. It is created with the adapter, before any row can be bound.
     */
    private val loadImageScope = CoroutineScope(Job() + Dispatchers.Main)
}
