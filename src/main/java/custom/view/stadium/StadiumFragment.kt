/*
 * Builds a stadium services screen: a vertical list of four titled sections of tappable tiles,
 * where each tap becomes an analytics event plus an action. The actions are opening a web page,
 * showing a confirm dialog, or starting another activity. setupRecyclerView builds the rows and
 * the click handler and stores the adapter. observeViewModel then passes the shared view model's
 * selected item type to that adapter while the view is started. Every tap first writes the tapped
 * type's name to that view model. Back presses trim the host activity's destination list and
 * reselect a bottom navigation tab.
 */
package custom.view.stadium

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.app.MainViewModel
import com.seldedex.ma2.databinding.FragmentStadiumBinding
import com.seldedex.ma2.server_time.NautilusServerTime
import com.seldedex.ma2.view.browser.URLBrowseType
import com.lv.imanara.core.base.util.DialogUtil
import custom.analytics.event.LionsAmplitudeEvent
import custom.utils.WebBrowserUtils
import custom.view.base.BaseFragment
import custom.view.login.LoginActivity
import custom.view.qrcode.QrCodeReaderActivity
import custom.view.stadium.adapter.StadiumAdapter
import custom.view.stadium.adapter.StadiumContentAdapter
import custom.view.stadium.model.StadiumItem
import custom.view.stadium.model.StadiumItemContent
import custom.view.stadium.model.StadiumItemType
import jp.co.telvario.lions.STATE_LOGIN
import jp.co.telvario.lions.data.LionsDataStore
import jp.elritix.sdk.penlightsdk.PenlightActivity
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StadiumFragment : BaseFragment<FragmentStadiumBinding>() {

    /**
     * Assigned only in setupRecyclerView, which init calls. Any read before that, such as a
     * collected value reaching onCurrentSelectedStadiumItemTypeChange, throws
     * UninitializedPropertyAccessException, so the collection must not start until init has run.
     */
    private lateinit var stadiumAdapter: StadiumAdapter
    /**
     * Scoped to the host activity through activityViewModels, so the selection written here is
     * held by the activity's MainViewModel instance and outlives this fragment's view.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    companion object {
        // Used as both the extra key and its value when LoginActivity is opened from the L point
        // ticket tile.
        const val FROM_STADIUM_FRAGMENT = "fromStadiumFragment"
        // Parse pattern for the server time string: date, a literal T, time to the second, then a
        // numeric zone offset read by Z.
        private const val PATTERN_ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssZ"
        // Formats the parsed moment as a four-digit year followed by a two-digit month, six digits
        // in all, for the event calendar URL.
        private const val YEAR_MONTH_PATTERN = "yyyyMM"

        @JvmStatic
        fun newInstance(): StadiumFragment = StadiumFragment()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStadiumBinding {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return FragmentStadiumBinding.inflate(inflater,container,false)
    }

    /**
     * Sets the toolbar title from a string resource and then builds the list. This must run before
     * the view model collection in setupEvents can touch stadiumAdapter.
     */
    override fun init() {
        val toolbar = binding.toolbar
        val title = requireContext().resources.getString(R.string.lion_stadium_title)
        setupToolbar(toolbar, title, false)

        setupRecyclerView()
    }

    override fun setupEvents() {
        // The only event wiring here is the view model observation. Tile clicks are wired inside
        // setupRecyclerView instead.
        observeViewModel()
    }

    override fun setupOnBackPressed() {
        // Back is handled entirely by handlePopScreen. No fragment transaction is popped here.
        handlePopScreen()
    }

    private fun handlePopScreen() {
        // The host must be MainActivity, otherwise this cast throws. popDestList is called before
        // getDestList is read. last() throws if the returned list is empty.
        val activity = this.activity as MainActivity
        activity.popDestList()
        val listDest = activity.getDestList()
        // After the pop, whichever id is now last in the list becomes the selected tab. For
        // example, if the list reads [A, B] after the pop, B is selected.
        val bottomNavigationView = activity.findViewById<BottomNavigationView>(R.id.home_navigation)
        bottomNavigationView.selectedItemId = listDest.last()
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner rather than the fragment, so the coroutine is cancelled when
        // the view is destroyed and does not write into a stale adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            // Starts the inner block each time the view reaches STARTED and cancels it on STOPPED.
            // The flow is therefore re-collected after every return to the foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // A child launch, so further collectors could be added beside this one inside
                    // the same repeatOnLifecycle block.
                    onCurrentSelectedStadiumItemTypeChange()
                }
            }
        }
    }

    @VisibleForTesting
    internal suspend fun onCurrentSelectedStadiumItemTypeChange() {
        // collectLatest cancels the handling of an older value when a newer one arrives. Only the
        // most recent selection ends up in the adapter.
        mainViewModel.currentSelectedStadiumItemType.collectLatest {
            stadiumAdapter.setCurrentSelectedItemType(it)
        }
    }

    private fun setupRecyclerView() {
        // Each content entry pairs a StadiumItemType with an icon and a title. The type is the
        // value the click handler switches on, so a new tile also needs a matching when branch, or
        // it falls into the empty else.
        val stadiumList = listOf(
            StadiumItemContent(
                StadiumItemType.MAP,
                R.drawable.icon_map,
                requireContext().resources.getString(R.string.lion_stadium_content_title_map)
            ),
            StadiumItemContent(
                StadiumItemType.SEAT_SEARCH,
                R.drawable.icon_seat,
                requireContext().resources.getString(R.string.lion_stadium_content_title_seat_search)
            ),
            StadiumItemContent(
                StadiumItemType.CONTACT_FORM,
                R.drawable.icon_mail,
                requireContext().resources.getString(R.string.lion_stadium_content_title_contact_form)
            )
        )

        // Second section. PENLIGHT is its only tile that starts an activity rather than a URL.
        val eventList = listOf(
            StadiumItemContent(
                StadiumItemType.EVENT_CALENDAR,
                R.drawable.icon_calendar,
                requireContext().resources.getString(R.string.lion_stadium_content_title_event_calendar)
            ),
            StadiumItemContent(
                StadiumItemType.EVENT_INSIDE_DOME,
                R.drawable.icon_dome,
                requireContext().resources.getString(R.string.lion_stadium_content_title_event_inside_dome)
            ),
            StadiumItemContent(
                StadiumItemType.PENLIGHT,
                R.drawable.icon_light,
                requireContext().resources.getString(R.string.lion_stadium_content_title_penlight)
            )
        )

        // Third section. MOBILE_ORDER and L_POINT_SUPPLEMENTARY_TICKET both open
        // QrCodeReaderActivity, told apart by a boolean extra.
        val gourmetList = listOf(
            StadiumItemContent(
                StadiumItemType.GOURMET_INFORMATION,
                R.drawable.icon_gourmet,
                requireContext().resources.getString(R.string.lion_stadium_content_title_gourmet_information)
            ),
            StadiumItemContent(
                StadiumItemType.MOBILE_ORDER,
                R.drawable.icon_order,
                requireContext().resources.getString(R.string.lion_stadium_content_title_mobile_order)
            ),
            StadiumItemContent(
                StadiumItemType.L_POINT_SUPPLEMENTARY_TICKET,
                R.drawable.icon_ticket,
                requireContext().resources.getString(R.string.lion_stadium_content_title_l_point_supplementary_ticket)
            )
        )

        // Fourth section. It holds four tiles, while the other three sections hold three each.
        val crowdList = listOf(
            StadiumItemContent(
                StadiumItemType.CROWD_CAMERA,
                R.drawable.icon_congestion,
                requireContext().resources.getString(R.string.lion_stadium_content_title_crowd_camera)
            ),
            StadiumItemContent(
                StadiumItemType.TOILET_AVAILABILITY,
                R.drawable.icon_wc,
                requireContext().resources.getString(R.string.lion_stadium_content_title_toilet_availability)
            ),
            StadiumItemContent(
                StadiumItemType.OWNER_RESTAURANT_AVAILABILITY,
                R.drawable.icon_restaurant,
                requireContext().resources.getString(R.string.lion_stadium_content_title_owner_restaurant_availability)
            ),
            StadiumItemContent(
                StadiumItemType.PARKING_SPACE_AVAILABILITY,
                R.drawable.icon_parking,
                requireContext().resources.getString(R.string.lion_stadium_content_title_parking_space_availability)
            )
        )

        // Display order is list order: a header row, then that section's tile list, repeated four
        // times. That gives eight rows in all.
        val items = listOf(
            StadiumItem.StadiumItemHeader(requireContext().resources.getString(R.string.lion_stadium_header_title_stadium)),
            StadiumItem.StadiumItemContentList(stadiumList),
            StadiumItem.StadiumItemHeader(requireContext().resources.getString(R.string.lion_stadium_header_title_event)),
            StadiumItem.StadiumItemContentList(eventList),
            StadiumItem.StadiumItemHeader(requireContext().resources.getString(R.string.lion_stadium_header_title_gourmet)),
            StadiumItem.StadiumItemContentList(gourmetList),
            StadiumItem.StadiumItemHeader(requireContext().resources.getString(R.string.lion_stadium_header_title_crowd_situation)),
            StadiumItem.StadiumItemContentList(crowdList)
        )

        val onItemClick = object : StadiumContentAdapter.OnItemClick {
            override fun onItemClick(type: StadiumItemType) {
                // Runs before the when, so the tapped type's name is stored even for types that
                // reach the empty else branch.
                mainViewModel.setCurrentSelectedStadiumItemType(type.name)
                when (type) {
                    StadiumItemType.MAP -> {
                        NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapMapInStadiumServices())
                        // The browse type is chosen per tile. MAP, CONTACT_FORM,
                        // EVENT_INSIDE_DOME, GOURMET_INFORMATION and OWNER_RESTAURANT_AVAILABILITY
                        // use CHROME_CUSTOM_TABS, and the remaining URL tiles use WEB_VIEW.
                        WebBrowserUtils.startWebBrowserWithUrl(
                            requireContext(),
                            requireContext().resources.getString(R.string.lion_url_map),
                            URLBrowseType.CHROME_CUSTOM_TABS
                        )
                    }
                    StadiumItemType.SEAT_SEARCH -> {
                        NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapSeatSearchInStadiumServices())
                        WebBrowserUtils.startWebBrowserWithUrl(
                            requireContext(),
                            requireContext().resources.getString(R.string.lion_url_seat_search),
                            URLBrowseType.WEB_VIEW
                        )
                    }
                    StadiumItemType.CONTACT_FORM -> {
                        NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapContactFormInStadiumServices())
                        // Nothing opens until the user confirms. The positive callback alone
                        // starts the browser, and the cancel button has a null listener, so it
                        // only closes the dialog.
                        DialogUtil.showAlertDialogAddStyle(
                            requireActivity(), R.style.AlertDialogTheme, null,
                            requireActivity().getString(R.string.lions_dialog_stadium_support_form_message),
                            requireActivity().getString(R.string.lions_dialog_text_mailer_ok),
                            { _, _ ->
                                WebBrowserUtils.startWebBrowserWithUrl(
                                    requireContext(),
                                    requireContext().resources.getString(R.string.lion_url_contact_form),
                                    URLBrowseType.CHROME_CUSTOM_TABS
                                )
                            },
                            requireActivity().getString(R.string.button_cancel), null, null, null, false
                        )
                    }
                    StadiumItemType.EVENT_CALENDAR -> {
                        NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapEventCalendarInStadiumServices())
                        // now() may return null, and the safe call then leaves nowDateTimeString
                        // null.
                        val nowDateTimeString = NautilusServerTime.now()?.getDateTimeString()
                        // A new SimpleDateFormat is created on every tap. Neither formatter is
                        // shared, so no instance is used from two threads.
                        val sdf = SimpleDateFormat(PATTERN_ISO_8601)
                        val yearMonth = SimpleDateFormat(YEAR_MONTH_PATTERN)
                        // Stays empty if parsing throws. That empty string is then substituted
                        // into the URL template.
                        var yearMonthStr = ""
                        try {
                            // Without a server time the epoch is used
                            val day = nowDateTimeString?.let { sdf.parse(it) }
                            yearMonthStr = yearMonth.format(day ?: Date(0))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The template comes from resources. String.format inserts yearMonthStr,
                        // the six-digit year and month or empty, wherever the template places its
                        // specifier.
                        val url = String.format(requireContext().resources.getString(R.string.lion_url_event_calendar), yearMonthStr)
                        WebBrowserUtils.startWebBrowserWithUrl(
                            requireContext(), url, URLBrowseType.WEB_VIEW
                        )
                    }
                    StadiumItemType.EVENT_INSIDE_DOME -> {
                        NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapDomeEventInStadiumServices())
                        WebBrowserUtils.startWebBrowserWithUrl(
                            requireContext(),
                            requireContext().resources.getString(R.string.lion_url_event_inside_dome),
                            URLBrowseType.CHROME_CUSTOM_TABS
                        )
                    }
                    StadiumItemType.PENLIGHT -> {
                        NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapPenlightInStadiumServices())
                        // The Intent is built against the fragment's current activity, and
                        // startActivity is skipped by the safe call when the fragment is detached.
                        val intent = Intent(this@StadiumFragment.activity, PenlightActivity::class.java)
                        this@StadiumFragment.activity?.startActivity(intent)
                    }
                    StadiumItemType.GOURMET_INFORMATION -> {
                        NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapGourmetInfoInStadiumServices())
                        WebBrowserUtils.startWebBrowserWithUrl(
                            requireContext(),
                            requireContext().resources.getString(R.string.lion_url_gourmet_information),
                            URLBrowseType.CHROME_CUSTOM_TABS
                        )
                    }
                    StadiumItemType.MOBILE_ORDER -> {
                        NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapMobileOrderInStadiumServices())
                        val intent =
                            Intent(this@StadiumFragment.activity, QrCodeReaderActivity::class.java)
                        // true here and false in the L point branch. The same reader activity is
                        // opened in both cases, and this flag is the only difference between them.
                        intent.putExtra("exrea_open_mobile_order", true)
                        this@StadiumFragment.activity?.startActivity(intent)
                    }
                    StadiumItemType.L_POINT_SUPPLEMENTARY_TICKET -> {
                        NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapLPointCouponInStadiumServices())
                        // Only an exact match with STATE_LOGIN counts as logged in. Any other
                        // status sends the user to LoginActivity instead of the reader.
                        if(LionsDataStore.getInstance().lionsLoginStatus == STATE_LOGIN) {
                            val intent =
                                Intent(this@StadiumFragment.activity, QrCodeReaderActivity::class.java)
                            intent.putExtra("exrea_open_mobile_order", false)
                            this@StadiumFragment.activity?.startActivity(intent)
                        } else {
                            val intent =
                                Intent(this@StadiumFragment.activity, LoginActivity::class.java)
                            // Passes the constant as both key and value, so LoginActivity can tell
                            // that it was opened from this screen.
                            intent.putExtra(FROM_STADIUM_FRAGMENT, FROM_STADIUM_FRAGMENT)
                            this@StadiumFragment.activity?.startActivity(intent)
                        }
                    }
                    StadiumItemType.CROWD_CAMERA -> {
                        NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapCrowdedCameraInStadiumServices())
                        WebBrowserUtils.startWebBrowserWithUrl(
                            requireContext(),
                            requireContext().resources.getString(R.string.lion_url_crowd_camera),
                            URLBrowseType.WEB_VIEW
                        )
                    }
                    StadiumItemType.TOILET_AVAILABILITY -> {
                        NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapToiletStatusInStadiumServices())
                        WebBrowserUtils.startWebBrowserWithUrl(
                            requireContext(),
                            requireContext().resources.getString(R.string.lion_url_toilet_availability),
                            URLBrowseType.WEB_VIEW
                        )
                    }
                    StadiumItemType.OWNER_RESTAURANT_AVAILABILITY -> {
                        NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapEateryStatusInStadiumServices())
                        WebBrowserUtils.startWebBrowserWithUrl(
                            requireContext(),
                            requireContext().resources.getString(R.string.lion_url_owner_restaurant_availability),
                            URLBrowseType.CHROME_CUSTOM_TABS
                        )
                    }
                    StadiumItemType.PARKING_SPACE_AVAILABILITY -> {
                        NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapParkingStatusInStadiumServices())
                        // Works the same way as the contact form dialog: the parking URL opens in
                        // a WebView only from the positive button.
                        DialogUtil.showAlertDialogAddStyle(
                            requireActivity(), R.style.AlertDialogTheme, null,
                            requireActivity().getString(R.string.lions_dialog_parking_area_map_message),
                            requireActivity().getString(R.string.lions_dialog_text_mailer_ok),
                            { _, _ ->
                                WebBrowserUtils.startWebBrowserWithUrl(
                                    requireContext(),
                                    requireContext().resources.getString(R.string.lion_url_parking_space_availability),
                                    URLBrowseType.WEB_VIEW
                                )
                            },
                            requireActivity().getString(R.string.button_cancel), null, null, null, false
                        )
                    }
                    else -> {}
                }
            }
        }

        // Stored in the field here so the view model collection can forward selection changes to
        // the same adapter instance that renders the list.
        stadiumAdapter = StadiumAdapter(items, onItemClick)
        binding.rvStadium.adapter = stadiumAdapter
        // A vertical, non-reversed layout, so rows appear top to bottom in the order of items.
        binding.rvStadium.layoutManager =
            LinearLayoutManager(binding.rvStadium.context, LinearLayoutManager.VERTICAL, false)
    }
}
