/*
 * Shows a waiting screen for one of three destinations chosen by the type argument: a ticket page,
 * an event page, or, for any other value, the FC screen. The chosen destination opens after a
 * three-second delay. The isStop flag gates each delayed open, so a pending open does nothing if
 * the screen was left or has already acted. Once a destination has opened, isWebBrowserOpened
 * makes the next onResume pop this fragment off the back stack.
 */
package custom.view.loading

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.FragmentLoadingBinding
import com.seldedex.ma2.navigation.CoreAppNavigation
import com.seldedex.ma2.view.browser.URLBrowseType
import com.mk1.utils.formatYYMMDD
import com.mk1.utils.formatYYMMDDContain2
import custom.helper.setSafeOnClickListener
import custom.utils.WebBrowserUtils
import custom.view.base.BaseFragment
import custom.view.fc.FCFragment
import org.threeten.bp.LocalDateTime

class LoadingFragment : BaseFragment<FragmentLoadingBinding>() {

    private lateinit var type: String
    private var date: LocalDateTime? = null
    private lateinit var tvTitle: TextView
    private lateinit var tvStatusType: TextView
    private lateinit var tvStatusContent: TextView
    /**
     * Set when the delayed open fires. onResume reads it to pop this screen when the user comes
     * back.
     */
    private var isWebBrowserOpened: Boolean = false
    private var isFromGame: Boolean = false
    private lateinit var imgBack: ImageView
    /**
     * While true, pending delayed opens do nothing. The back tap, onStop and the open itself set
     * it, and onResume clears it.
     */
    private var isStop: Boolean = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLoadingBinding {
        return FragmentLoadingBinding.inflate(inflater, container, false)
    }

    override fun init() {
        initSetup()
    }

    override fun setupEvents() {
        binding.imgBack.setSafeOnClickListener {
            isStop = true
            handlePopScreen()
        }
    }

    override fun setupOnBackPressed() {
        handlePopScreen()
    }

    private fun handlePopScreen() {
        val fm = this.activity?.supportFragmentManager
        // Uses the activity's fragment manager. When the fragment has no activity, nothing is
        // popped.
        if (fm != null) fm.popBackStack()
    }

    private fun initSetup() {
        // A missing type becomes an empty string, which falls to the else branch below and leads
        // to the FC screen.
        type = arguments?.getString(TYPE_EXTRA) ?: ""
        // A missing date, or one of another type, yields null.
        date = arguments?.getSerializable(DATE_EXTRA) as? LocalDateTime
        isFromGame = arguments?.getBoolean("is_from_game") ?: false
        tvTitle = binding.tvTitle
        imgBack = binding.imgBack
        tvStatusType = binding.tvStatusType
        tvStatusContent = binding.tvStatusContent

        when (type) {
            TYPE_TICKET -> {
                tvTitle.text = resources.getString(R.string.lion_loading_ticket_title)
                tvStatusType.text = resources.getString(R.string.lion_loading_to_ticket)
                tvStatusContent.text = resources.getString(R.string.lion_loading_to_ticket_content)
            }

            TYPE_EVENT -> {
                tvTitle.text = resources.getString(R.string.lion_loading_event_title)
                tvStatusType.text = resources.getString(R.string.lion_loading_to_event)
                tvStatusContent.text = resources.getString(R.string.lion_loading_to_event_content)
            }

            else -> {
                tvTitle.text = resources.getString(R.string.lion_loading_fc_title)
                tvStatusType.text = resources.getString(R.string.lion_loading_to_fc)
                tvStatusContent.text = resources.getString(R.string.lion_loading_to_fc_content)
            }
        }

        // Each delayOpen call posts its own callback. The first one to run sets isStop, so any
        // others still pending do nothing unless onResume clears the flag again.
        delayOpen()
    }

    private fun delayOpen() {
        // The callback is posted to the main looper and is never removed. Only isStop decides
        // whether it acts when it fires 3000 ms later.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (!isStop) {
                    when (type) {
                        TYPE_TICKET -> {
                            isStop = true
                            // The resource URL template is filled with the match date formatted by
                            // formatYYMMDD. The event branch below uses formatYYMMDDContain2
                            // instead.
                            val dest = String.format(resources.getString(R.string.lion_url_match_schedule_ticket), date?.let { formatYYMMDD(it) })
                            WebBrowserUtils.startWebBrowserWithUrl(requireContext(), dest, URLBrowseType.CHROME_CUSTOM_TABS)
                            isWebBrowserOpened = true
                        }
                        TYPE_EVENT -> {
                            isStop = true
                            val dest = String.format(resources.getString(R.string.lion_url_match_schedule_event), date?.let { formatYYMMDDContain2(it) })
                            WebBrowserUtils.startWebBrowserWithUrl(requireContext(), dest, URLBrowseType.CHROME_CUSTOM_TABS)
                            isWebBrowserOpened = true
                        }
                        else -> {
                            isStop = true
                            // For FC the open is a fragment transaction rather than a browser. The
                            // flag is still set, so returning to this screen pops it as well.
                            transFCScreen()
                            isWebBrowserOpened = true
                        }
                    }
                }
            }, DELAY_TIME_BEFORE_OPENING_WEB_BROWSER
        )
    }

    private fun transFCScreen() {
        val fcArguments = Bundle().apply {
            // Passes the is_from_game argument on to FCFragment unchanged.
            putBoolean("is_from_game", isFromGame)
        }
        val fcFragment = FCFragment().apply {
            arguments = fcArguments
        }
        // add, rather than replace, keeps this fragment beneath FCFragment in the container. The
        // back-stack entry is named with the FC path.
        parentFragmentManager.beginTransaction()
            .add(R.id.home_main_content_view, fcFragment)
            .addToBackStack(CoreAppNavigation.FC.path)
            .commit()
    }

    override fun onResume() {
        // Each resume restarts the three-second wait by clearing the flag and posting again. If a
        // destination was already opened, the pop below also runs.
        isStop = false
        delayOpen()
        if (isWebBrowserOpened) {
            handlePopScreen()
        }
        super.onResume()
    }

    override fun onStop() {
        // Blocks any pending open while the fragment is stopped, for example when the browser is
        // in front.
        isStop = true
        super.onStop()
    }


    companion object {
        const val TYPE_EXTRA = "type_extra"
        const val DATE_EXTRA = "date_extra"
        const val TYPE_FC = "type_fc"
        const val TYPE_EVENT = "type_event"
        const val TYPE_TICKET = "type_ticket"
        /**
         * Wait before opening, in milliseconds: 3000 ms is three seconds.
         */
        private const val DELAY_TIME_BEFORE_OPENING_WEB_BROWSER: Long = 3000
        @JvmStatic
        fun newInstance() = LoadingFragment()
    }
}
