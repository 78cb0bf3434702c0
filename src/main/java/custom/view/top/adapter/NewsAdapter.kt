/*
 * Lists news entries with a picture, title, formatted date and a row of category labels, and
 * reports row taps through OnItemClick. The owner replaces the whole list with setNewsItemList.
 * Each bind loads the picture with a Coil loader that can decode SVG, formats the date with
 * getDateText, and shows a label only when its flag is true.
 */
package custom.view.top.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.ItemNewsBinding
import custom.helper.setSafeOnClickListener
import custom.view.top.model.NewsItem
import java.text.SimpleDateFormat
import java.util.Locale

internal class NewsAdapter(
    private val onItemClick: OnItemClick,
) : RecyclerView.Adapter<NewsAdapter.ViewHolder>() {

    private var newsItemList: List<NewsItem> = mutableListOf()

    fun setNewsItemList(newsItemList: List<NewsItem>) {
        this.newsItemList = newsItemList.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemNewsBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(newsItemList[position])
    }

    override fun getItemCount(): Int = newsItemList.size

    inner class ViewHolder(
        private val binding: ItemNewsBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(newsItem: NewsItem) {
            with(binding) {
                ivNews.loadImage(newsItem.newsTopPicture)
                tvNewsTitle.text = newsItem.newsTitle.orEmpty()
                tvNewsDate.text = getDateText(itemView.context, newsItem.newsDate.orEmpty())
                // A null flag counts as false, so each label appears only when its flag is exactly
                // true.
                tvTeam.isVisible = newsItem.isTeam == true
                tvTicket.isVisible = newsItem.isTicket == true
                tvEvent.isVisible = newsItem.isEvent == true
                tvClub.isVisible = newsItem.isClub == true
                tvGoods.isVisible = newsItem.isGoods == true
                tvGourmet.isVisible = newsItem.isGourmet == true
                tvFarm.isVisible = newsItem.isFarm == true
                tvMedia.isVisible = newsItem.isMedia == true
                tvAcademy.isVisible = newsItem.isAcademy == true
                tvSponsor.isVisible = newsItem.isSponsor == true
                tvSeibu.isVisible = newsItem.isSeibu == true
                tvInfection.isVisible = newsItem.isInfection == true
                tvCampInformation.isVisible = newsItem.isCampInformation == true
                tvLFriend.isVisible = newsItem.isLFriend == true
                tvOther.isVisible = newsItem.isOther == true
                root.setSafeOnClickListener { onItemClick.onItemClick(newsItem) }
            }
        }
    }

    private fun ImageView.loadImage(imageUrl: String?) {
        // A null URL starts no request. Otherwise a new ImageLoader with SVG decoding registered
        // is built for this one request, and the request also names SvgDecoder as its decoder.
        imageUrl?.let {
            ImageLoader.Builder(context)
                .components(
                    ComponentRegistry.Builder()
                        .add(SvgDecoder.Factory())
                        .build()
                )
                .build()
                .enqueue(
                    ImageRequest.Builder(context)
                        .data(it)
                        .decoderFactory(SvgDecoder.Factory())
                        .target(this)
                        .build()
                )
        }
    }

    /**
     * Returns an empty string for an empty date. Any other input always returns the localized
     * template filled with the date and the weekday, each of which is empty if parsing or
     * formatting fails.
     */
    private fun getDateText(context: Context, newsDate: String): String {
        var dateText = ""
        var dayOfWeekText = ""
        if (newsDate.isNotEmpty()) {
            // Input must match yyyy-MM-dd HH:mm:ss. The date is rewritten as yyyy/MM/dd and the
            // weekday as a short name in the Japanese locale, while the other two formatters use
            // the default locale.
            val parsedFormatter = SimpleDateFormat(NEWS_DATE_PATTERN)
            val yearMonthDayFormatter = SimpleDateFormat(YEAR_MONTH_DAY_PATTERN)
            val dayOfWeekFormatter = SimpleDateFormat(DAY_OF_WEEK_PATTERN, Locale.JAPAN)
            try {
                val parsedDate = parsedFormatter.parse(newsDate)
                if (parsedDate != null) {
                    dateText = yearMonthDayFormatter.format(parsedDate)
                    // The weekday step has its own catch, so a failure there keeps the date that
                    // was already formatted.
                    try {
                        dayOfWeekText = dayOfWeekFormatter.format(parsedDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dayOfWeekText = ""
                    }
                }

            } catch (e: Exception) {
                dateText = ""
                e.printStackTrace()
            }

            // Runs for parsed and failed input alike, so the template's fixed text appears even
            // when the date could not be read.
            dateText = String.format(context.getString(R.string.lion_news_date_text), dateText, dayOfWeekText)
        }

        return dateText
    }

    companion object {
        private const val NEWS_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"
        private const val YEAR_MONTH_DAY_PATTERN = "yyyy/MM/dd"
        private const val DAY_OF_WEEK_PATTERN = "EE"
    }

    interface OnItemClick {
        fun onItemClick(newsItem: NewsItem)
    }
}
