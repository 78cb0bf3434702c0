/*
 * Shows the batting game's pitch screen. Once the view is laid out, it picks one of two background
 * bitmaps and scales it. It then reacts to three view-model streams that decide whether the game
 * content, an already-played panel, a progress dialog or an error text is visible. Observation
 * starts in setupEvents and runs only while the view lifecycle is at least STARTED. Tapping the
 * predict button logs an analytics event and replaces the main content with the decide-pitch
 * fragment, passing the current lottery id in its arguments; the toolbar and back press both pop
 * the back stack.
 */
package custom.view.game.batting_game.batting_game_pitch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.databinding.FragmentBattingGamePitchBinding
import com.seldedex.ma2.navigation.CoreAppNavigation
import com.seldedex.ma2.view.browser.URLBrowseType
import custom.analytics.event.LionsAmplitudeEvent
import custom.helper.setSafeOnClickListener
import custom.utils.ScreenUtils
import custom.utils.WebBrowserUtils
import custom.view.base.BaseFragment
import custom.view.game.batting_game.batting_game_decide_pitch.BattingGameDecidePitchFragment
import jp.co.telvario.lions.view.parts.LionsProgressDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.abs

class BattingGamePitchFragment : BaseFragment<FragmentBattingGamePitchBinding>() {

    private val viewModel: BattingGamePitchViewModel by viewModels { BattingGamePitchViewModel.factory }

    companion object {
        /**
         * Bundle key under which transBattingGameDecidePitchScreen stores the lottery id for the
         * next screen.
         */
        const val BATTING_GAME_LOTTERY_ID_KEY = "batting_game_lottery_id_key"

        @JvmStatic
        fun newInstance() = BattingGamePitchFragment()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBattingGamePitchBinding {
        return FragmentBattingGamePitchBinding.inflate(inflater, container, false)
    }

    override fun init() {
        setupToolbar(binding.toolbar, requireContext().resources.getString(R.string.lion_game_list_title), true)
        setupBackgroundImage()
    }

    override fun setupEvents() {
        observeViewModel()
        binding.toolbar.setNavigationOnClickListener {
            handlePopScreen()
        }
        binding.btnPredictPitch.setSafeOnClickListener {
            NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapGuessPitchInBattingGame())
            transBattingGameDecidePitchScreen() }
        binding.tvAlreadyPlayedBattingGameAbout.setSafeOnClickListener {
            WebBrowserUtils.startWebBrowserWithUrl(
                requireContext(),
                requireContext().getString(R.string.lion_url_batting_game_about),
                URLBrowseType.CHROME_CUSTOM_TABS
            )
        }
    }

    override fun setupOnBackPressed() {
        handlePopScreen()
    }
    /**
     * Each collector runs in its own child coroutine because collectLatest suspends indefinitely
     * and would otherwise block the next one; repeatOnLifecycle cancels all three when the view
     * stops and relaunches them when it starts again.
     */
    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { onIsPlayableChange() }
                launch { onShowLoadingChange() }
                launch { onErrorMessageChange() }
            }
        }
    }
    /**
     * Uses the activity's fragment manager, the same one the decide-pitch transaction is committed
     * to; does nothing if the fragment is detached.
     */
    private fun handlePopScreen() {
        activity?.supportFragmentManager?.popBackStack()
    }
    private fun setupBackgroundImage() {
        // Heights are not known until the first layout pass, so the work waits for it, and the
        // listener removes itself at once so the bitmaps are decoded and scaled only once.
        binding.ivBackground.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.ivBackground.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Available height below the toolbar. For example, root 1800 and toolbar 150 give
                // 1650; against decoded heights of 1600 and 1334 the differences are 50 and 316,
                // so the first image is chosen and stretched to 1650.
                val rootH = binding.root.getHeight() - binding.toolbar.getHeight()

                val bitmapOriginal = BitmapFactory.decodeResource(resources, R.drawable.lion_batting_game_pitch_bg)

                val bitmap47Inch = BitmapFactory.decodeResource(resources, R.drawable.lion_batting_game_pitch_bg_47_inch)
                val originHeightOriginal = bitmapOriginal.height
                val originHeight47Inch = bitmap47Inch.height
                val diffWithOriginal = abs(rootH - originHeightOriginal)
                val diffWith47Inch = abs(rootH - originHeight47Inch)
                // Use the background whose height is closest to the available area, scaled to at least that area
                if ( diffWithOriginal < diffWith47Inch) {
                    val backgroundBitmap =
                        Bitmap.createScaledBitmap(bitmapOriginal, ScreenUtils.screenWidthPixel, if (rootH <= originHeightOriginal) originHeightOriginal else rootH, false)
                    binding.ivBackground.setImageBitmap(backgroundBitmap)
                } else {
                    val backgroundBitmap =
                        Bitmap.createScaledBitmap(bitmap47Inch, ScreenUtils.screenWidthPixel, if (rootH <= originHeight47Inch) originHeight47Inch else rootH, false)
                    binding.ivBackground.setImageBitmap(backgroundBitmap)
                }
            }
        })
    }
    private suspend fun onIsPlayableChange() {
        viewModel.isPlayable.collectLatest {
            // Any value other than true or false leaves the layout unchanged.
            when(it) {
                true -> showBattingGamePitchContent()
                false -> showAlreadyPlayed()
                else -> {}
            }
        }
    }
    private suspend fun onShowLoadingChange() {
        viewModel.isShowLoading.collectLatest {
            when(it) {
                // The dialog is shown and dismissed through parentFragmentManager, so both calls
                // must use the same manager.
                true -> { LionsProgressDialog.show(parentFragmentManager) }
                false -> {  LionsProgressDialog.dismiss(parentFragmentManager) }
            }
        }
    }
    private suspend fun onErrorMessageChange() {
        viewModel.errorMessage.collectLatest {  error ->
            if (error != null) {
                   binding.ivBackground.visibility = View.GONE
                   binding.btnPredictPitch.visibility = View.GONE
                   binding.tvError.visibility = View.VISIBLE
                   if(error.isNotEmpty()) {
                       binding.tvError.text = error
                   }
            }
        }
    }
    private fun showBattingGamePitchContent() {
        // One Animation instance is started on both views so they fade in together.
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.lion_batting_game_fade_in)
        binding.ivBackground.visibility = View.VISIBLE
        binding.ivBackground.startAnimation(anim)

        binding.btnPredictPitch.visibility = View.VISIBLE
        binding.btnPredictPitch.startAnimation(anim)
    }
    private fun showAlreadyPlayed() {
        binding.clAlreadyPlayed.visibility = View.VISIBLE
    }
    private fun transBattingGameDecidePitchScreen() {
        // The id is read at tap time from the view model's current lottery value.
        val lotteryId = viewModel.currentLottery.value?.lotteryId

        val bundle = Bundle()
        bundle.putString(BATTING_GAME_LOTTERY_ID_KEY, lotteryId.toString())
        val fragment = BattingGameDecidePitchFragment()
        fragment.arguments = bundle

        // The back-stack entry is named by the pitch screen's path, so popping it returns here;
        // the chain does nothing if no activity is attached.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.addToBackStack(CoreAppNavigation.BATTING_GAME_PITCH.path)
            ?.replace(R.id.home_main_content_view, fragment)
            ?.commit()
    }


}
