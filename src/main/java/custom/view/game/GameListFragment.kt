/*
 * Builds a game menu screen whose image buttons open a game, a stamp or coupon list, or a web
 * page. Slot, batting and stamp card entries first check login status and free membership, and
 * show an alert dialog instead of navigating when either check fails. Every resume asks the view
 * model to reload the stamp rally list. A flow collected while the view is STARTED turns that list
 * into a card showing the stamp totals of rallies still running by server time. All image heights
 * are set once, from the slot image width, after the first layout pass.
 */
package custom.view.game

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.coupon.view.CommonCouponListPagerActivity
import com.seldedex.ma2.databinding.FragmentGameListBinding
import com.seldedex.ma2.navigation.CoreAppNavigation
import com.seldedex.ma2.server_time.NautilusServerTime
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI
import com.seldedex.ma2.stamp_rally_ui.view.NautilusStampRallyListNavParams
import com.seldedex.ma2.stamp_ui.NautilusStampCardUI
import com.seldedex.ma2.stamp_ui.view.NautilusStampCardListNavParams
import com.seldedex.ma2.view.browser.URLBrowseType
import com.lv.imanara.core.base.util.DialogUtil
import custom.analytics.event.LionsAmplitudeEvent
import custom.helper.setSafeOnClickListener
import custom.utils.WebBrowserUtils
import custom.view.base.BaseFragment
import custom.view.game.batting_game.batting_game_pitch.BattingGamePitchFragment
import custom.view.game.slot_game.SlotGameFragment
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.telvario.lions.STATE_LOGOUT
import jp.co.telvario.lions.data.LionsDataStore
import jp.co.telvario.lions.utility.LionsUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * ゲーム一覧画面
 *
 */
class GameListFragment : BaseFragment<FragmentGameListBinding>() {
    companion object {
        @JvmStatic
        fun newInstance() = GameListFragment()

        /**
         * Alias handed to the coupon list intent to pick the screen to open.
         */
        private const val COUPON_SCREEN_ALIAS = "achievement"

        // イメージの高さを比率を設定
        private const val IMAGE_WIDTH_HEIGHT_RATIO = 1.2153846f

        /**
         * Used both to parse the server time and rally end times; the trailing Z expects a numeric
         * offset such as +0900.
         */
        private const val PATTERN_ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssZ"
    }

    /**
     * Scoped to this fragment and built through the view model's own Factory, so it outlives view
     * recreation but not the fragment.
     */
    private val viewModel: GameListViewModel by viewModels { GameListViewModel.Factory }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGameListBinding {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        return FragmentGameListBinding.inflate(inflater, container, false)
    }

    override fun init() {
        // ツールバータイトルを設定
        setupToolbar(
            binding.toolbar,
            requireContext().resources.getString(R.string.lion_game_list_title),
            isShowNavigationIcon = true
        )

        // Heights depend on measured widths, so sizing is deferred to a layout listener rather
        // than done here.
        setupImageHeight()
    }

    override fun setupEvents() {
        // Collection is started before listeners are wired; it is bound to the view lifecycle and
        // stops with the view.
        observeViewModel()

        // backボタン
        binding.toolbar.setNavigationOnClickListener {
            handlePopScreen()
        }

        // Slot Game button
        binding.ivSlotGame.setSafeOnClickListener {
            // The analytics event is sent before the login and membership checks, so a tap that
            // ends in an error dialog is still recorded.
            NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapSlotGame())
            handleClickSlotGame()
        }
        // Batting Game button
        binding.ivBattingGame.setSafeOnClickListener {
            NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapBattingGame())
            handleClickBattingGame()
        }
        // Stamp Card Game button
        binding.ivStampCardGame.setSafeOnClickListener {
            handleClickStampCardGame()
        }
        // L Collection button
        binding.ivLCollectionGame.setSafeOnClickListener {
            transLCollectionScreen()
        }
        // Stamp Rally Game button
        binding.ivStampRallyGame.setSafeOnClickListener {
            NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapStampRally())
            // Unlike the slot, batting and stamp card buttons, this entry has no login or
            // membership gate.
            requireActivity().startActivity(NautilusStampRallyUI.router.routeStampRallyList(requireContext(),NautilusStampRallyListNavParams.createBundle()))
        }
        // Moba Gacha Game button
        binding.ivMobaGachaGame.setSafeOnClickListener {
            transMobaGachaScreen()
        }
        // Complete Coupon button
        binding.ivCompleteCoupon.setSafeOnClickListener {
            NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapAreaAchievementCertificate())
            transCouponScreen()
        }
        // Stamp Rally Obtained
        binding.cvStampRallyObtained.setSafeOnClickListener {
            activity?.let {
                it.startActivity(
                    context?.let { ctx ->
                        NautilusStampRallyUI.router.routeStampRallyList(
                            ctx,
                            NautilusStampRallyListNavParams.createBundle()
                        )
                    }
                )
            }
        }
    }

    /**
     * System back behaves the same as the toolbar back arrow.
     */
    override fun setupOnBackPressed() {
        handlePopScreen()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume keeps the rally card current after returning from the rally or
        // stamp screens opened here.
        viewModel.getStampRallyList()
    }

    private fun handlePopScreen() {
        // Pops the top back stack entry of the parent manager synchronously, returning to whatever
        // screen added this one.
        parentFragmentManager.popBackStackImmediate()
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection on STOPPED and starts it again on each
            // STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { onStampRallyListChange() }
            }
        }
    }

    private suspend fun onStampRallyListChange() {
        // collectLatest drops an unfinished pass if a newer list arrives, so only the latest list
        // sets the card.
        viewModel.stampRallyList.collectLatest { stampRallyList ->
            if (stampRallyList.isNotEmpty()) {
                // Null when server time is unavailable; the code below then falls back to the
                // epoch.
                val currentTime = NautilusServerTime.now()?.dateTimeString
                val sdf = SimpleDateFormat(PATTERN_ISO_8601)
                val inputFormat = SimpleDateFormat(PATTERN_ISO_8601)
                // Epoch fallback: with no usable server time, any rally whose end time parses to a
                // date after 1970 counts as running.
                var currentDate: Date = Date(0)
                try {
                    currentDate = currentTime?.let { sdf.parse(it) } ?: Date(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var stampRallyObtainedCount = 0
                var currentStampRallyStampCount = 0
                var totalStampRallyStampCount = 0
                stampRallyList.forEach { stampRally ->
                    val publishEndDateTime = stampRally.publishEndDateTime
                    // A rally with no end date adds to both stamp totals but not to the obtained
                    // count. If every rally lacks an end date, the card is hidden even though the
                    // totals are non-zero.
                    if (publishEndDateTime == null) {
                        currentStampRallyStampCount += stampRally.numberOfCurrentStamps ?: 0
                        totalStampRallyStampCount += stampRally.numberOfStamps
                    } else {
                        var endDate = Date(0)
                        try {
                            // An end time that fails to parse stays at the epoch, which is never
                            // after currentDate, so that rally is left out.
                            endDate = inputFormat.parse(publishEndDateTime.dateTimeString) ?: Date(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The comparison is strict, so a rally ending exactly at the current time
                        // is excluded. Example: rally A has no end date and 2 of 5 stamps, B ends
                        // later with 3 of 10, and C has already ended with 4 of 4. The obtained
                        // count is 1, so the card shows 5 collected out of a total of 15.
                        if (endDate > currentDate) {
                            ++stampRallyObtainedCount
                            currentStampRallyStampCount += stampRally.numberOfCurrentStamps ?: 0
                            totalStampRallyStampCount += stampRally.numberOfStamps
                        }
                    }
                }

                if (stampRallyObtainedCount == 0) {
                    binding.cvStampRallyObtained.visibility = View.GONE
                } else {
                    binding.cvStampRallyObtained.visibility = View.VISIBLE
                    binding.tvNumberOfObtainedStamp.text = currentStampRallyStampCount.toString()
                    // The total is passed as a string into the resource text through format.
                    binding.tvNumberOfTotalStamp.text =
                        requireContext().getString(R.string.lion_game_list_number_of_total_stamp_rally)
                            .format(totalStampRallyStampCount.toString())
                }
            } else {
                // An empty list hides the card, the same as a list with no running rally.
                binding.cvStampRallyObtained.visibility = View.GONE
            }
        }
    }

    private fun setupImageHeight() {
        // The listener removes itself on its first callback, so sizing runs only once per view
        // creation.
        binding.ivSlotGame.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.ivSlotGame.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Height is width divided by the ratio and truncated. For example, a width of 1080
                // gives 888.6, which becomes 888.
                val imageHeight = (binding.ivSlotGame.width / IMAGE_WIDTH_HEIGHT_RATIO).toInt()
                // All seven images get the slot image's height, whatever their own measured
                // widths.
                binding.ivSlotGame.layoutParams.height = imageHeight
                binding.ivBattingGame.layoutParams.height = imageHeight
                binding.ivStampCardGame.layoutParams.height = imageHeight
                binding.ivLCollectionGame.layoutParams.height = imageHeight
                binding.ivStampRallyGame.layoutParams.height = imageHeight
                binding.ivMobaGachaGame.layoutParams.height = imageHeight
                binding.ivCompleteCoupon.layoutParams.height = imageHeight
                // requestLayout makes each view lay out again with its changed height.
                binding.ivSlotGame.requestLayout()
                binding.ivBattingGame.requestLayout()
                binding.ivStampCardGame.requestLayout()
                binding.ivLCollectionGame.requestLayout()
                binding.ivStampRallyGame.requestLayout()
                binding.ivMobaGachaGame.requestLayout()
                binding.ivCompleteCoupon.requestLayout()
            }
        })
    }

    /**
     * スロットゲームボタンのクリック処理
     * Slot game start button click process
     *
     */
    private fun handleClickSlotGame() {
        // The logout check comes first, so a logged-out user sees the logout message and not the
        // free member one.
        if (LionsDataStore.instance.lionsLoginStatus == STATE_LOGOUT) {
            DialogUtil.showAlertDialog(
                requireActivity(),
                requireContext().getString(R.string.lion_game_list_dialog_text_error_slot_game_for_logout)
            )
            return
        }

        // Logged-in free members are blocked with a separate message.
        if (LionsUtil.isFreeMember()) {
            DialogUtil.showAlertDialog(
                requireActivity(),
                requireContext().getString(R.string.lion_game_list_dialog_text_error_slot_game_for_free_member)
            )
            return
        }

        // スロットゲーム画面に遷移する
        transSlotGameScreen()
    }

    /**
     * バッティングゲームボタンのクリック処理
     * Batting game start button click process
     *
     */
    private fun handleClickBattingGame() {
        if (LionsDataStore.instance.lionsLoginStatus == STATE_LOGOUT) {
            DialogUtil.showAlertDialog(
                requireActivity(),
                requireContext().getString(R.string.lion_game_list_dialog_text_error_batting_game_for_logout)
            )
            return
        }

        if (LionsUtil.isFreeMember()) {
            DialogUtil.showAlertDialog(
                requireActivity(),
                requireContext().getString(R.string.lion_game_list_dialog_text_error_batting_game_for_free_member)
            )
            return
        }

        // バッティングゲーム画面に遷移する
        transBattingGameScreen()
    }

    /**
     * スタンプカードゲームボタンのクリック処理
     *
     */
    private fun handleClickStampCardGame() {
        if (LionsDataStore.instance.lionsLoginStatus == STATE_LOGOUT) {
            DialogUtil.showAlertDialog(
                requireActivity(),
                requireContext().getString(R.string.lion_game_list_dialog_text_error_stamp_card_game_for_logout)
            )
            return
        }

        if (LionsUtil.isFreeMember()) {
            DialogUtil.showAlertDialog(
                requireActivity(),
                requireContext().getString(R.string.lion_game_list_dialog_text_error_stamp_card_game_for_free_member)
            )
            return
        }

        // スタンプカードゲーム画面に遷移する
        transStampCardGameScreen()
    }

    /**
     * SlotGameFragmentに遷移
     */
    private fun transSlotGameScreen() {
        // Does nothing when the fragment is detached. The game replaces the content in
        // home_main_content_view and is added to the back stack, so back returns to this list.
        activity?.apply {
            supportFragmentManager.beginTransaction()
                .addToBackStack(CoreAppNavigation.SLOT_GAME.path)
                .replace(R.id.home_main_content_view, SlotGameFragment.newInstance())
                .commit()
        }
    }

    /**
     * BattingGamePitchFragmentに遷移
     */
    private fun transBattingGameScreen() {
        // Same navigation pattern as the slot game, under the batting pitch back stack name.
        activity?.apply {
            supportFragmentManager.beginTransaction()
                .addToBackStack(CoreAppNavigation.BATTING_GAME_PITCH.path)
                .replace(
                    R.id.home_main_content_view,
                    BattingGamePitchFragment.newInstance()
                )
                .commit()
        }
    }

    /**
     * スタンプカード一覧画面に遷移
     */
    private fun transStampCardGameScreen() {
        // Opens the stamp card list as a separate activity from the stamp card module's router.
        activity?.let {
            it.startActivity(
                context?.let { ctx ->
                    NautilusStampCardUI.router.routeStampCardList(
                        ctx,
                        NautilusStampCardListNavParams.createBundle()
                    )
                }
            )
        }
    }

    /**
     * L collection画面に遷移
     */
    private fun transLCollectionScreen() {
        val context = requireContext()
        // The page address comes from a string resource and opens in Chrome Custom Tabs, outside
        // this activity's back stack.
        val url = requireContext().resources.getString(R.string.lion_url_l_collection)

        WebBrowserUtils.startWebBrowserWithUrl(
            context = context,
            url = url,
            browseType = URLBrowseType.CHROME_CUSTOM_TABS
        )
    }

    /**
     * MobaGacha画面に遷移
     */
    private fun transMobaGachaScreen() {
        val context = requireContext()
        val url = requireContext().resources.getString(R.string.lion_url_moba_gacha)

        WebBrowserUtils.startWebBrowserWithUrl(
            context = context,
            url = url,
            browseType = URLBrowseType.CHROME_CUSTOM_TABS
        )
    }

    /**
     * クーポン画面へ遷移
     */
    private fun transCouponScreen() {
        // Opens the coupon list activity with the achievement alias.
        requireActivity().startActivity(
            CommonCouponListPagerActivity.createIntent(
                requireActivity(),
                COUPON_SCREEN_ALIAS
            )
        )
    }
}
