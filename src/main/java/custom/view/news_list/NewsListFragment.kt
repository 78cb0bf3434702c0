/*
 * Shows the shared news list as a category-filterable list and opens a tapped item's link in
 * Chrome Custom Tabs. The activity-scoped main view model supplies the list, and the fragment's
 * own view model reports download errors. Both are collected while the view is started. On the
 * first non-null list, each item is tagged with one category flag by matching its category text.
 * The radio group then filters the saved copy through filterNew and pushes the result into the
 * single adapter. previousType and newType together decide whether a tap on a category button
 * resets the filter to All.
 */
package custom.view.news_list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.app.MainViewModel
import com.seldedex.ma2.databinding.FragmentNewsListBinding
import com.seldedex.ma2.view.browser.URLBrowseType
import custom.analytics.event.LionsAmplitudeEvent
import custom.helper.setSafeOnClickListener
import custom.utils.WebBrowserUtils
import custom.view.base.BaseFragment
import custom.view.top.adapter.NewsAdapter
import custom.view.top.model.NewsItem
import custom.view.top.model.NewsType
import custom.view.top.model.NewsType.*
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Screen fragment whose layout is inflated through the FragmentNewsListBinding returned by
 * getViewBinding.
 */
class NewsListFragment : BaseFragment<FragmentNewsListBinding>() {
    companion object {
        @JvmStatic
        fun newInstance() = NewsListFragment()
    }

    /**
     * Shared with the host activity, so the news list it holds outlives this fragment and is seen
     * by other screens of the same activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to this fragment and built by the view model's own Factory.
     */
    private val viewModel: NewsListViewModel by viewModels {
        NewsListViewModel.Factory
    }

    /**
     * One adapter instance is kept for the whole fragment, and every filter change feeds new lists
     * into this same object.
     */
    private var newsAdapter = NewsAdapter(object : NewsAdapter.OnItemClick {
        override fun onItemClick(newsItem: NewsItem) {
            // イベントトラッキング
            newsItem.newsUrl?.let {
                NautilusAnalytics.sendEvent(
                    LionsAmplitudeEvent.TapNews(
                        it
                    )
                )
            }

            // The browser is launched whether or not the item has a URL, while the analytics event
            // above is sent only when one exists.
            WebBrowserUtils.startWebBrowserWithUrl(
                requireContext(),
                newsItem.newsUrl ?: "",
                URLBrowseType.CHROME_CUSTOM_TABS
            )
        }
    })
    /**
     * The category that was in effect before the latest tap; it is compared with newType in the
     * click listeners to detect a repeat tap.
     */
    private var previousType: NewsType = ALL
    /**
     * The category most recently chosen through the radio group's checked-change listener.
     */
    private var newType: NewsType = ALL
    /**
     * Copy of the first list received, already tagged with category flags; filterNew reads only
     * from this list and never changes it.
     */
    private var listNews: MutableList<NewsItem> = mutableListOf()
    /**
     * Becomes false after the first non-null emission, so later emissions of the shared list are
     * ignored by this screen.
     */
    private var isFirstTimeEnterScreen = true

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewsListBinding {
        // attachToParent is false because the fragment machinery adds the returned view to the
        // container itself.
        return FragmentNewsListBinding.inflate(inflater,container,false)
    }

    override fun init() {
        // The toolbar shows a navigation icon, whose click handler is set in setupEvents to pop
        // the back stack.
        setupToolbar(binding.toolbar, requireContext().getString(R.string.lion_news_title), isShowNavigationIcon = true)

        setUpListNew()
    }

    override fun setupEvents() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // never touches a stale binding.
        observeViewModel()

        setupTitleNew()

        // The navigation icon and the back press both pop the activity's fragment back stack; if
        // the fragment is detached, the activity is null and nothing happens.
        binding.toolbar.setNavigationOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun setupOnBackPressed() {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeViewModel() {
        // repeatOnLifecycle cancels both collectors when the view drops below STARTED and
        // relaunches them on return. Each runs in its own child coroutine, so neither blocks the
        // other.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { onCacheNewsListChange() }
                launch { onDownloadNewsFileErrorChange() }
            }
        }
    }

    /**
     * Only the first non-null list is processed; it sets the visibility of the error text against
     * the list views and tags the items' category flags.
     */
    private suspend fun onCacheNewsListChange() {
        mainViewModel.newsItemList.collectLatest {
            // Null means no list is available yet; returning here also leaves
            // isFirstTimeEnterScreen true, so the first real list is still processed.
            if (it == null) return@collectLatest

            // If the flow delivers a list again when collection restarts, this guard skips it, so
            // the flags are not re-tagged and the current filter is not replaced by the full list.
            if (isFirstTimeEnterScreen) {
                binding.horizontalScrollView.isVisible = it.isNotEmpty()
                binding.line1.isVisible = it.isNotEmpty()
                binding.rcvNew.isVisible = it.isNotEmpty()
                binding.tvNewsError.isVisible = it.isEmpty()

                // Each item gets exactly one flag set, chosen by comparing newsCategory with
                // localized strings. Any text with no match, including null, falls to isOther. For
                // example, an item whose category equals the team string gets isTeam and so
                // appears only under All and Team. The flags are written onto the item objects
                // held by the shared view model.
                it.forEach { newsItem ->
                    when (newsItem.newsCategory) {
                        requireContext().getString(R.string.lion_news_team) -> newsItem.isTeam = true
                        requireContext().getString(R.string.lion_news_ticket) -> newsItem.isTicket = true
                        requireContext().getString(R.string.lion_news_event) -> newsItem.isEvent = true
                        requireContext().getString(R.string.lion_news_club) -> newsItem.isClub = true
                        requireContext().getString(R.string.lion_news_goods) -> newsItem.isGoods = true
                        requireContext().getString(R.string.lion_news_gourmet) -> newsItem.isGourmet = true
                        requireContext().getString(R.string.lion_news_farm) -> newsItem.isFarm = true
                        requireContext().getString(R.string.lion_news_media) -> newsItem.isMedia = true
                        requireContext().getString(R.string.lion_news_academy) -> newsItem.isAcademy = true
                        requireContext().getString(R.string.lion_news_sponsor) -> newsItem.isSponsor = true
                        requireContext().getString(R.string.lion_news_seibu) -> newsItem.isSeibu = true
                        requireContext().getString(R.string.lion_news_infection) -> newsItem.isInfection = true
                        requireContext().getString(R.string.lion_news_camp_information) -> newsItem.isCampInformation = true
                        requireContext().getString(R.string.lion_news_l_friend) -> newsItem.isLFriend = true
                        requireContext().getString(R.string.lion_news_other) -> newsItem.isOther = true
                        else -> newsItem.isOther = true
                    }
                }
                // toMutableList copies the list but not the items, so listNews and the shared list
                // point to the same tagged objects.
                listNews = it.toMutableList()
                newsAdapter.setNewsItemList(it)
            }
            // Set outside the if, so it turns false on the first non-null list, even an empty one.
            isFirstTimeEnterScreen = false
        }
    }

    /**
     * Writes the same four views as the first list emission, so whichever collector runs last
     * decides what is visible.
     */
    private suspend fun onDownloadNewsFileErrorChange() {
        viewModel.isDownloadNewsFileError.collectLatest {
            // true hides the category bar, divider and list and shows the error text; false does
            // the reverse.
            binding.horizontalScrollView.isVisible = it.not()
            binding.line1.isVisible = it.not()
            binding.rcvNew.isVisible = it.not()
            binding.tvNewsError.isVisible = it
        }
    }
    /**
     * Wires two listeners per category button: the group's checked-change listener filters the
     * list, and each button's click listener handles a repeat tap.
     */
    private fun setupTitleNew() {
        val textViews = createTextViewList()

        // Tapping the button that is already selected fires no checked change, so newType still
        // equals previousType and the filter resets to All. Example: with Ticket selected (both
        // TICKET), tapping Ticket again checks All, and the group listener sets both to ALL.
        // Tapping Team instead sets newType to TEAM; the two differ, so previousType becomes TEAM.
        textViews.forEach { txtView ->
            txtView.setSafeOnClickListener {
                // Tapping All always lands here, because its checked branch sets previousType to
                // ALL as well. The only visible effect is then the scroll back to the start of the
                // category bar.
                if (previousType == newType) {
                    binding.textViewAll.isChecked = true
                    scrollHorizontalScrollViewToStart()
                } else {
                    // Records the newly chosen category, so the next tap on the same button counts
                    // as a repeat.
                    previousType = newType
                }
            }
        }
        // Each branch stores the category, then hands the adapter a fresh filtered list and
        // reassigns it to the RecyclerView.
        binding.radioGroupNew.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Only the All branch also syncs previousType; other branches leave that to the
                // click listener.
                R.id.textViewAll -> {
                    newType = ALL
                    previousType = newType
                    newsAdapter.setNewsItemList(filterNew(ALL))
                    binding.rcvNew.adapter = newsAdapter
                }
                R.id.textViewTeam -> {
                    newType = TEAM
                    newsAdapter.setNewsItemList(filterNew(TEAM))
                    binding.rcvNew.adapter = newsAdapter
                }
                R.id.textViewTicket -> {
                    newType = TICKET
                    newsAdapter.setNewsItemList(filterNew(TICKET))
                    binding.rcvNew.adapter = newsAdapter
                }
                R.id.textViewEvent -> {
                    newType = EVENT
                    newsAdapter.setNewsItemList(filterNew(EVENT))
                    binding.rcvNew.adapter = newsAdapter
                }
                R.id.textViewClub -> {
                    newType = CLUB
                    newsAdapter.setNewsItemList(filterNew(CLUB))
                    binding.rcvNew.adapter = newsAdapter
                }
                R.id.textViewGood -> {
                    newType = GOODS
                    newsAdapter.setNewsItemList(filterNew(GOODS))
                    binding.rcvNew.adapter = newsAdapter
                }
                R.id.textViewGourmet -> {
                    newType = GOURMET
                    newsAdapter.setNewsItemList(filterNew(GOURMET))
                    binding.rcvNew.adapter = newsAdapter
                }
                R.id.textViewFarm -> {
                    newType = FARM
                    newsAdapter.setNewsItemList(filterNew(FARM))
                    binding.rcvNew.adapter = newsAdapter
                }
                R.id.textViewMedia -> {
                    newType = MEDIA
                    newsAdapter.setNewsItemList(filterNew(MEDIA))
                    binding.rcvNew.adapter = newsAdapter
                }
                R.id.textViewAcademy -> {
                    newType = ACADEMY
                    newsAdapter.setNewsItemList(filterNew(ACADEMY))
                    binding.rcvNew.adapter = newsAdapter
                }
                R.id.textViewSponsor -> {
                    newType = SPONSOR
                    newsAdapter.setNewsItemList(filterNew(SPONSOR))
                    binding.rcvNew.adapter = newsAdapter
                }
                R.id.textViewSeibu -> {
                    newType = SEIBU
                    newsAdapter.setNewsItemList(filterNew(SEIBU))
                    binding.rcvNew.adapter = newsAdapter
                }
                R.id.textViewInfection -> {
                    newType = INFECTION
                    newsAdapter.setNewsItemList(filterNew(INFECTION))
                    binding.rcvNew.adapter = newsAdapter
                }
                R.id.textViewCampInformation -> {
                    newType = CAMP_INFORMATION
                    newsAdapter.setNewsItemList(filterNew(CAMP_INFORMATION))
                    binding.rcvNew.adapter = newsAdapter
                }
                R.id.textViewLFriend -> {
                    newType = L_FRIEND
                    newsAdapter.setNewsItemList(filterNew(L_FRIEND))
                    binding.rcvNew.adapter = newsAdapter
                }
                R.id.textViewOther -> {
                    newType = OTHER
                    newsAdapter.setNewsItemList(filterNew(OTHER))
                    binding.rcvNew.adapter = newsAdapter
                }
            }
        }
    }

    /**
     * A vertical LinearLayoutManager is attached once here, and the filter branches above only
     * swap the data and reassign the adapter.
     */
    private fun setUpListNew() {
        binding.rcvNew.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvNew.adapter = newsAdapter
    }

    private fun scrollHorizontalScrollViewToStart() {
        // Posted, so the scroll runs after the current click and the check change have been
        // handled.
        binding.horizontalScrollView.post {
            binding.horizontalScrollView.smoothScrollTo(0, 0)
        }
    }

    /**
     * Returns the sixteen category buttons in the same order as the radio group's branches, looked
     * up by id in the fragment's view.
     */
    private fun createTextViewList(): List<RadioButton> {
        return listOf(
            R.id.textViewAll,
            R.id.textViewTeam,
            R.id.textViewTicket,
            R.id.textViewEvent,
            R.id.textViewClub,
            R.id.textViewGood,
            R.id.textViewGourmet,
            R.id.textViewFarm,
            R.id.textViewMedia,
            R.id.textViewAcademy,
            R.id.textViewSponsor,
            R.id.textViewSeibu,
            R.id.textViewInfection,
            R.id.textViewCampInformation,
            R.id.textViewLFriend,
            R.id.textViewOther,
        ).map {
            // requireView throws if the fragment has no view, so this must run only while the view
            // exists.
            requireView().findViewById<RadioButton>(it)
        }
    }


    /**
     * Builds a new list on every call, so the adapter never holds listNews itself. Before the
     * first list arrives, listNews is empty and every category yields an empty result.
     */
    private fun filterNew(type: NewsType) :List<NewsItem>{
        val newList: MutableList<NewsItem> = mutableListOf()
        // All copies every item, whatever its flags.
        if (type == NewsType.ALL) {
           newList.addAll(listNews)
        } else {
            // Keeps list order and adds an item only when the flag for the requested category is
            // exactly true; a null flag counts as not matching. The else branch covers ALL, which
            // is already handled above, so it adds nothing.
            for (i in listNews.indices) {
                when (type) {
                    TEAM -> {
                        if (listNews[i].isTeam == true) {
                            newList.add(listNews[i])
                        }
                    }
                    TICKET -> {
                        if (listNews[i].isTicket == true) {
                            newList.add(listNews[i])
                        }
                    }
                    EVENT -> {
                        if (listNews[i].isEvent == true) {
                            newList.add(listNews[i])
                        }
                    }
                    CLUB -> {
                        if (listNews[i].isClub == true) {
                            newList.add(listNews[i])
                        }
                    }
                    GOODS -> {
                        if (listNews[i].isGoods == true) {
                            newList.add(listNews[i])
                        }
                    }
                    GOURMET -> {
                        if (listNews[i].isGourmet == true) {
                            newList.add(listNews[i])
                        }
                    }
                    FARM -> {
                        if (listNews[i].isFarm == true) {
                            newList.add(listNews[i])
                        }
                    }
                    MEDIA -> {
                        if (listNews[i].isMedia == true) {
                            newList.add(listNews[i])
                        }
                    }
                    ACADEMY -> {
                        if (listNews[i].isAcademy == true) {
                            newList.add(listNews[i])
                        }
                    }
                    SPONSOR -> {
                        if (listNews[i].isSponsor == true) {
                            newList.add(listNews[i])
                        }
                    }
                    SEIBU -> {
                        if (listNews[i].isSeibu == true) {
                            newList.add(listNews[i])
                        }
                    }
                    INFECTION -> {
                        if (listNews[i].isInfection == true) {
                            newList.add(listNews[i])
                        }
                    }
                    CAMP_INFORMATION -> {
                        if (listNews[i].isCampInformation == true) {
                            newList.add(listNews[i])
                        }
                    }
                    L_FRIEND -> {
                        if (listNews[i].isLFriend == true) {
                            newList.add(listNews[i])
                        }
                    }
                    OTHER -> {
                        if (listNews[i].isOther == true) {
                            newList.add(listNews[i])
                        }
                    }
                    else -> {}
                }
            }
        }
        // For example, with three items tagged Team, Other and Team, filterNew(TEAM) returns the
        // first and third items, and filterNew(OTHER) returns only the second.
        return newList
    }
}
