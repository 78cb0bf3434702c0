/*
 * Runs a three-reel slot game screen driven by SlotGameViewModel. Setup fills three touch-disabled
 * vertical RecyclerViews with six-image lists and parks each reel at a different random index.
 * Start launches self-reposting runnables that scroll the reels without pause, and Stop asks the
 * view model to run the lottery. The response collector records the points won and calls
 * stopScroll, which turns the rank into target positions and halts the reels one after another at
 * 0, 1000 and 3000 ms. When reel two settles, a reach image fades in and out; when reel three
 * settles, the result image and about link appear. All timing goes through main-looper handlers
 * that onDestroyView clears.
 */
package custom.view.game.slot_game

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.databinding.FragmentSlotGameBinding
import com.seldedex.ma2.view.browser.URLBrowseType
import custom.analytics.event.LionsAmplitudeEvent
import custom.helper.CustomScrollListener
import custom.helper.CustomStopScrollListener
import custom.helper.SpeedyLinearLayoutManager
import custom.helper.setSafeOnClickListener
import custom.utils.WebBrowserUtils
import custom.view.base.BaseFragment
import custom.view.game.slot_game.adapter.SlotGameAdapter
import custom.view.game.slot_game.model.SlotGameImageItem
import custom.view.game.slot_game.model.SlotGameImageType
import jp.co.telvario.lions.view.parts.LionsProgressDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SlotGameFragment : BaseFragment<FragmentSlotGameBinding>() {

    /**
     * Built by SlotGameViewModel.Factory. Its flows decide which panel shows, the loading dialog,
     * the error text and the lottery outcome.
     */
    private val viewModel by viewModels<SlotGameViewModel> {
        SlotGameViewModel.Factory
    }

    // layout manager
    private lateinit var speedyLinearLayoutManagerSlotOne: SpeedyLinearLayoutManager
    /**
     * All three managers are built in setupRecyclerView as vertical with reverse layout set to
     * true. Each scroll listener is bound to its own reel's manager.
     */
    private lateinit var speedyLinearLayoutManagerSlotTwo: SpeedyLinearLayoutManager
    private lateinit var speedyLinearLayoutManagerSlotThree: SpeedyLinearLayoutManager

    // adapter
    private lateinit var slotOneAdapter: SlotGameAdapter
    /**
     * Each adapter gets its own six-item image list. The three lists hold the same type at indices
     * 0, 1, 4 and 5, and differ by reel at indices 2 and 3.
     */
    private lateinit var slotTwoAdapter: SlotGameAdapter
    private lateinit var slotThreeAdapter: SlotGameAdapter

    // scroll listener
    private lateinit var customScrollListenerSlotOne: CustomScrollListener
    /**
     * The scroll listeners stay attached from setup until each reel's stop runnable removes them.
     * The stop listeners are created anew in every stopScroll call; for reels two and three, each
     * is attached only when that reel's stop runnable fires.
     */
    private lateinit var customScrollListenerSlotTwo: CustomScrollListener
    private lateinit var customScrollListenerSlotThree: CustomScrollListener
    private lateinit var customStopScrollListenerSlotOne: CustomStopScrollListener
    private lateinit var customStopScrollListenerSlotTwo: CustomStopScrollListener
    private lateinit var customStopScrollListenerSlotThree: CustomStopScrollListener

    // snap helper
    private lateinit var linearSnapHelperSlotOne: LinearSnapHelper
    /**
     * One snap helper per reel, attached before the adapter is set, so a reel that comes to rest
     * snaps onto an item.
     */
    private lateinit var linearSnapHelperSlotTwo: LinearSnapHelper
    private lateinit var linearSnapHelperSlotThree: LinearSnapHelper

    // Lottery Result Point
    private var resultPoint = 0
    /**
     * resultPoint holds the points won and picks the image in showResultRunnable: 1, 10 and 100
     * have images, and any other value shows transparent. resultPositions holds the adapter
     * position each reel smooth-scrolls to; it stays (0, 0, 0) until stopScroll sets it.
     */
    private var resultPositions: Triple<Int, Int, Int> = Triple(0, 0, 0)

    // handler for auto scroll and stop scroll
    private val slotOneAutoScrollHandler = Handler(Looper.getMainLooper())
    /**
     * Every handler uses the main looper, so the runnables can touch views directly. Having one
     * handler per runnable lets each be cancelled on its own in onDestroyView.
     */
    private val slotOneStopScrollHandler = Handler(Looper.getMainLooper())
    private val slotTwoAutoScrollHandler = Handler(Looper.getMainLooper())
    private val slotTwoStopScrollHandler = Handler(Looper.getMainLooper())
    private val slotThreeAutoScrollHandler = Handler(Looper.getMainLooper())
    private val slotThreeStopScrollHandler = Handler(Looper.getMainLooper())
    private val showHideAndReachHandler = Handler(Looper.getMainLooper())
    private val showResultHandler = Handler(Looper.getMainLooper())

    // runnable for slot one auto scroll
    private val slotOneAutoScrollRunnable: Runnable = object : Runnable {
        // Moves reel one by -100 px and reposts itself with no delay. It runs again on nearly
        // every pass of the main loop until slotOneStopScrollRunnable or onDestroyView removes it.
        override fun run() {
            binding.rvSlotOne.scrollBy(0, -100)
            slotOneAutoScrollHandler.postDelayed(this, 0)
        }
    }

    // runnable for slot one stop scroll
    private val slotOneStopScrollRunnable: Runnable = object : Runnable {
        // Order matters here. The spin callback is removed first so no further scrollBy competes
        // with the smooth scroll, and the CustomScrollListener is detached before the reel scrolls
        // to resultPositions.first.
        override fun run() {
            slotOneAutoScrollHandler.removeCallbacks(slotOneAutoScrollRunnable)
            binding.rvSlotOne.removeOnScrollListener(customScrollListenerSlotOne)
            binding.rvSlotOne.smoothScrollToPosition(resultPositions.first)
        }
    }

    // runnable for slot two auto scroll
    private val slotTwoAutoScrollRunnable: Runnable = object : Runnable {
        // Same loop as reel one. autoScroll posts it 200 ms later, so the reels start in sequence.
        override fun run() {
            binding.rvSlotTwo.scrollBy(0, -100)
            slotTwoAutoScrollHandler.postDelayed(this, 0)
        }
    }

    // runnable for slot two stop scroll
    private val slotTwoStopScrollRunnable: Runnable = object : Runnable {
        // Besides stopping the spin, this attaches the stop listener built in stopScroll, whose
        // callback calls showAndHideReach once the reel rests at resultPositions.second. The
        // listener is always assigned first, because stopScroll posts this runnable only after
        // creating it.
        override fun run() {
            slotTwoAutoScrollHandler.removeCallbacks(slotTwoAutoScrollRunnable)
            binding.rvSlotTwo.removeOnScrollListener(customScrollListenerSlotTwo)
            binding.rvSlotTwo.addOnScrollListener(customStopScrollListenerSlotTwo)
            binding.rvSlotTwo.smoothScrollToPosition(resultPositions.second)
        }
    }

    // runnable for slot three auto scroll
    private val slotThreeAutoScrollRunnable: Runnable = object : Runnable {
        // Third reel's spin loop, which autoScroll starts 400 ms after the first.
        override fun run() {
            binding.rvSlotThree.scrollBy(0, -100)
            slotThreeAutoScrollHandler.postDelayed(this, 0)
        }
    }

    // runnable for slot three stop scroll
    private val slotThreeStopScrollRunnable: Runnable = object : Runnable {
        // Posted 3000 ms after stopScroll runs. The listener it attaches calls showResult when
        // this reel comes to rest, so the result waits for the last reel.
        override fun run() {
            slotThreeAutoScrollHandler.removeCallbacks(slotThreeAutoScrollRunnable)
            binding.rvSlotThree.removeOnScrollListener(customScrollListenerSlotThree)
            binding.rvSlotThree.addOnScrollListener(customStopScrollListenerSlotThree)
            binding.rvSlotThree.smoothScrollToPosition(resultPositions.third)
        }
    }

    // runnable to hide reach image after animating reaching place
    private val showHideAndReachRunnable: Runnable = object : Runnable {
        // Runs 2000 ms after showAndHideReach fades the reach image in. It starts the fade-out
        // animation and then sets the view GONE.
        override fun run() {
            val fadeOutAnimation = AnimationUtils.loadAnimation(
                requireContext(), R.anim.lion_slot_game_fade_out
            )
            binding.ivReach.startAnimation(fadeOutAnimation)
            binding.ivReach.visibility = View.GONE
        }
    }

    // runnable to show result image after animating lottery result point place
    private val showResultRunnable: Runnable = object : Runnable {
        // Picks the drawable from resultPoint: an addPoint of 10 gives the 10-point image, while
        // rank 0 (resultPoint 0) leaves it transparent. It also shows and re-enables the about
        // link and underline that handleViewOnStartClick hid.
        override fun run() {
            val fadeInAnimation = AnimationUtils.loadAnimation(
                requireContext(), R.anim.lion_slot_game_fade_in
            )
            var resultDrawable = android.R.color.transparent
            when (resultPoint) {
                1 -> resultDrawable = R.drawable.lion_slot_game_1_l_point
                10 -> resultDrawable = R.drawable.lion_slot_game_10_l_point
                100 -> resultDrawable = R.drawable.lion_slot_game_100_l_point
            }
            binding.ivResult.setImageResource(resultDrawable)
            binding.ivResult.visibility = View.VISIBLE
            binding.ivResult.startAnimation(fadeInAnimation)
            binding.tvSlotGameAbout.visibility = View.VISIBLE
            binding.tvSlotGameAbout.isEnabled = true
            binding.underlineView.visibility = View.VISIBLE
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentSlotGameBinding {
        // Inflates without attaching to the container; the fragment framework adds the returned
        // view itself.
        return FragmentSlotGameBinding.inflate(inflater, container, false)
    }

    override fun init() {
        setupToolbar(
            binding.toolbar, requireContext().resources.getString(R.string.lion_game_list_title), true
        )

        // Assigns the lateinit adapters, layout managers and listeners that the click handlers and
        // runnables read later.
        setupRecyclerView()
    }

    override fun setupEvents() {
        observeViewModel()

        binding.toolbar.setNavigationOnClickListener {
            handlePopScreen()
        }

        // Logs the tap, swaps Start for Stop, hides the about link, then starts the three spin
        // loops.
        binding.btnStart.setSafeOnClickListener {
            NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapSlotGameStart())
            handleViewOnStartClick()
            autoScroll()
        }

        // Stop hides itself before calling executeLottery, so this button cannot request the
        // lottery twice. The reels keep spinning until a response reaches
        // onExecuteLotteryResponseChange.
        binding.btnStop.setSafeOnClickListener {
            it.visibility = View.GONE
            viewModel.executeLottery()
        }

        // Opens the about URL in Chrome Custom Tabs. The already-played panel's link below opens
        // the same URL but sends no analytics event.
        binding.tvSlotGameAbout.setSafeOnClickListener {
            NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapAboutSlotGame())

            WebBrowserUtils.startWebBrowserWithUrl(
                requireContext(),
                requireContext().resources.getString(R.string.lion_url_slot_game_about),
                URLBrowseType.CHROME_CUSTOM_TABS
            )
        }

        binding.tvAlreadyPlayedSlotGameAbout.setSafeOnClickListener {
            WebBrowserUtils.startWebBrowserWithUrl(
                requireContext(),
                requireContext().resources.getString(R.string.lion_url_slot_game_about),
                URLBrowseType.CHROME_CUSTOM_TABS
            )
        }
    }

    override fun setupOnBackPressed() {
        handlePopScreen()
    }

    override fun onDestroyView() {
        // Every runnable reads binding, so all pending posts, including the self-reposting spin
        // loops, are removed here. This keeps them from running against a destroyed view.
        super.onDestroyView()
        // In case user navigate out of screen or press back button
        slotOneAutoScrollHandler.removeCallbacks(slotOneAutoScrollRunnable)
        slotOneStopScrollHandler.removeCallbacks(slotOneStopScrollRunnable)
        slotTwoAutoScrollHandler.removeCallbacks(slotTwoAutoScrollRunnable)
        slotTwoStopScrollHandler.removeCallbacks(slotTwoStopScrollRunnable)
        slotThreeAutoScrollHandler.removeCallbacks(slotThreeAutoScrollRunnable)
        slotThreeStopScrollHandler.removeCallbacks(slotThreeStopScrollRunnable)
        showHideAndReachHandler.removeCallbacks(showHideAndReachRunnable)
        showResultHandler.removeCallbacks(showResultRunnable)
    }

    private fun observeViewModel() {
        // Each collector runs in its own child coroutine, so one suspended collect does not block
        // the others. repeatOnLifecycle cancels them when the view drops below STARTED and
        // relaunches them when it starts again.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    onIsPlayableChange()
                }

                launch {
                    onShowLoadingChange()
                }

                launch {
                    onErrorMessageChange()
                }

                launch {
                    onExecuteLotteryResponseChange()
                }
            }
        }
    }

    private fun handlePopScreen() {
        // Pops the activity's back stack. The safe calls make it do nothing when no activity is
        // attached.
        activity?.supportFragmentManager?.popBackStack()
    }

    private suspend fun onIsPlayableChange() {
        // true fades in the game panel, false shows the already-played panel, and null (the else
        // branch) leaves both as they are.
        viewModel.isPlayable.collectLatest {
            when (it) {
                true -> {
                    showSlotGameContent()
                }

                false -> {
                    showAlreadyPlayed()
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    private suspend fun onShowLoadingChange() {
        // Each emitted value shows or dismisses LionsProgressDialog on the parent fragment
        // manager; collectLatest drops a value still being handled when a newer one arrives.
        viewModel.isShowLoading.collectLatest {
            if (it) {
                LionsProgressDialog.show(parentFragmentManager)
            } else {
                LionsProgressDialog.dismiss(parentFragmentManager)
            }
        }
    }

    private suspend fun onErrorMessageChange() {
        // A null message is ignored. Any non-null message hides the game panel and shows tvError,
        // but an empty message keeps whatever text tvError already has.
        viewModel.errorMessage.collectLatest {
            it?.let { errorMessage ->
                binding.clSlotGameContent.visibility = View.GONE
                binding.tvError.visibility = View.VISIBLE

                if (errorMessage.isNotEmpty()) {
                    binding.tvError.text = errorMessage
                }
            }
        }
    }

    private suspend fun onExecuteLotteryResponseChange() {
        // Null responses are ignored. Example: rank 3 with addPoint 10 stops every reel on pattern
        // index 4, then shows the 10-point image.
        viewModel.executeLotteryResponse.collectLatest {
            it?.let { response ->
                // rank 0 = no prize, any other rank (or null) = prize

                // Send analytics when showResult
                NautilusAnalytics.sendEvent(
                    LionsAmplitudeEvent.ShowSlotGameResult(
                        response.prizeData?.pointData?.addPoint
                    )
                )

                // Process the lottery response and update the UI accordingly
                when (response.rank) {
                    0 -> {
                        // Clears resultPoint so no point image is shown, and stopScroll(0) lands
                        // on three different random indices.
                        resultPoint = 0
                        stopScroll(0)
                    }
                    else -> {
                        // A null rank also reaches this branch. It keeps addPoint (0 when absent)
                        // but becomes stopScroll(0), so it stops on random, non-matching indices.
                        resultPoint = response.prizeData?.pointData?.addPoint ?: 0
                        stopScroll(response.rank ?: 0)
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // The three lists line up slot by slot, which is what lets getResultPositions choose
        // matching images with a single index.
        val listSlotOneImage = listOf(
            SlotGameImageItem(SlotGameImageType.LINA, R.drawable.lion_slot_game_lina_left),
            SlotGameImageItem(SlotGameImageType.LEO, R.drawable.lion_slot_game_leo_left),
            SlotGameImageItem(SlotGameImageType.SAITAMA_BLACK, R.drawable.lion_slot_game_saitama_black_left),
            SlotGameImageItem(SlotGameImageType.SAITAMA_RED, R.drawable.lion_slot_game_saitama_red_left),
            SlotGameImageItem(SlotGameImageType.LEO_MARK, R.drawable.lion_slot_game_leo_mark_left),
            SlotGameImageItem(SlotGameImageType.LOGO_MARK, R.drawable.lion_slot_game_logo_mark_left)
        )

        val listSlotTwoImage = listOf(
            SlotGameImageItem(SlotGameImageType.LINA, R.drawable.lion_slot_game_lina_center),
            SlotGameImageItem(SlotGameImageType.LEO, R.drawable.lion_slot_game_leo_center),
            SlotGameImageItem(SlotGameImageType.SEIBU_BLACK, R.drawable.lion_slot_game_seibu_black_center),
            SlotGameImageItem(SlotGameImageType.SEIBU_RED, R.drawable.lion_slot_game_seibu_red_center),
            SlotGameImageItem(SlotGameImageType.LEO_MARK, R.drawable.lion_slot_game_leo_mark_center),
            SlotGameImageItem(SlotGameImageType.LOGO_MARK, R.drawable.lion_slot_game_logo_mark_center)
        )

        val listSlotThreeImage = listOf(
            SlotGameImageItem(SlotGameImageType.LINA, R.drawable.lion_slot_game_lina_right),
            SlotGameImageItem(SlotGameImageType.LEO, R.drawable.lion_slot_game_leo_right),
            SlotGameImageItem(SlotGameImageType.LIONS_BLACK, R.drawable.lion_slot_game_lions_black_right),
            SlotGameImageItem(SlotGameImageType.LIONS_RED, R.drawable.lion_slot_game_lions_red_right),
            SlotGameImageItem(SlotGameImageType.LEO_MARK, R.drawable.lion_slot_game_leo_mark_right),
            SlotGameImageItem(SlotGameImageType.LOGO_MARK, R.drawable.lion_slot_game_logo_mark_right)
        )

        // Three distinct indices, for example (4, 0, 2), so the reels never start showing the same
        // slot.
        val initialSlotPositions = getShuffledPositions()

        // Reverse layout is true for every reel; the spin loops scroll by negative offsets against
        // this layout.
        speedyLinearLayoutManagerSlotOne =
            SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, true)
        speedyLinearLayoutManagerSlotTwo =
            SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, true)
        speedyLinearLayoutManagerSlotThree =
            SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, true)

        customScrollListenerSlotOne = CustomScrollListener(speedyLinearLayoutManagerSlotOne)
        customScrollListenerSlotTwo = CustomScrollListener(speedyLinearLayoutManagerSlotTwo)
        customScrollListenerSlotThree = CustomScrollListener(speedyLinearLayoutManagerSlotThree)

        linearSnapHelperSlotOne = LinearSnapHelper()
        linearSnapHelperSlotTwo = LinearSnapHelper()
        linearSnapHelperSlotThree = LinearSnapHelper()

        slotOneAdapter = SlotGameAdapter(listSlotOneImage)
        slotTwoAdapter = SlotGameAdapter(listSlotTwoImage)
        slotThreeAdapter = SlotGameAdapter(listSlotThreeImage)

        binding.rvSlotOne.apply {
            linearSnapHelperSlotOne.attachToRecyclerView(this)
            adapter = slotOneAdapter
            layoutManager = speedyLinearLayoutManagerSlotOne
            addOnScrollListener(customScrollListenerSlotOne)
            setOnTouchListener { _, _ -> true } // Disable touch to prevent user interaction
            scrollToPosition(initialSlotPositions.first)
        }

        binding.rvSlotTwo.apply {
            linearSnapHelperSlotTwo.attachToRecyclerView(this)
            adapter = slotTwoAdapter
            layoutManager = speedyLinearLayoutManagerSlotTwo
            addOnScrollListener(customScrollListenerSlotTwo)
            setOnTouchListener { _, _ -> true } // Disable touch to prevent user interaction
            scrollToPosition(initialSlotPositions.second)
        }

        binding.rvSlotThree.apply {
            linearSnapHelperSlotThree.attachToRecyclerView(this)
            adapter = slotThreeAdapter
            layoutManager = speedyLinearLayoutManagerSlotThree
            addOnScrollListener(customScrollListenerSlotThree)
            setOnTouchListener { _, _ -> true } // Disable touch to prevent user interaction
            scrollToPosition(initialSlotPositions.third)
        }
    }

    private fun showSlotGameContent() {
        val fadeInAnimation = AnimationUtils.loadAnimation(
            requireContext(), R.anim.lion_slot_game_fade_in
        )
        binding.clSlotGameContent.visibility = View.VISIBLE
        binding.clSlotGameContent.startAnimation(fadeInAnimation)
    }

    private fun showAlreadyPlayed() {
        binding.clAlreadyPlayed.visibility = View.VISIBLE
    }

    private fun handleViewOnStartClick() {
        // INVISIBLE rather than GONE keeps the about link's and underline's space in the layout,
        // so nearby views don't shift during play. isEnabled false blocks taps while the link is
        // hidden.
        binding.btnStop.visibility = View.VISIBLE
        binding.btnStart.visibility = View.GONE
        binding.tvSlotGameAbout.visibility = View.INVISIBLE
        binding.tvSlotGameAbout.isEnabled = false
        binding.underlineView.visibility = View.INVISIBLE
    }

    private fun autoScroll() {
        // The 0, 200 and 400 ms delays stagger the reel starts from left to right.
        slotOneAutoScrollHandler.postDelayed(slotOneAutoScrollRunnable, 0)
        slotTwoAutoScrollHandler.postDelayed(slotTwoAutoScrollRunnable, 200)
        slotThreeAutoScrollHandler.postDelayed(slotThreeAutoScrollRunnable, 400)
    }

    private fun stopScroll(rank: Int) {
        // Sets resultPositions before posting the stop runnables, because they read it when they
        // fire. The listeners are rebuilt on each call with the callbacks for this result. The 0,
        // 1000 and 3000 ms delays halt reels one, two and three in that order.
        resultPositions = getResultPositions(rank)
        customStopScrollListenerSlotOne =
            CustomStopScrollListener(onStopScrolling = {

            })
        customStopScrollListenerSlotTwo =
            CustomStopScrollListener(onStopScrolling = {
                showAndHideReach()
            })

        customStopScrollListenerSlotThree =
            CustomStopScrollListener(onStopScrolling = {
                showResult()
            })
        slotOneStopScrollHandler.postDelayed(slotOneStopScrollRunnable, 0)
        slotTwoStopScrollHandler.postDelayed(slotTwoStopScrollRunnable, 1000)
        slotThreeStopScrollHandler.postDelayed(slotThreeStopScrollRunnable, 3000)
    }

    private fun showAndHideReach() {
        // Called when reel two stops. It fades the reach image in and schedules its fade-out
        // through showHideAndReachRunnable.
        val fadeInAnimation = AnimationUtils.loadAnimation(
            requireContext(), R.anim.lion_slot_game_fade_in
        )
        binding.ivReach.visibility = View.VISIBLE
        binding.ivReach.startAnimation(fadeInAnimation)
        // Start hide and reach after 2 seconds
        showHideAndReachHandler.postDelayed(showHideAndReachRunnable, 2000)
    }

    private fun showResult() {
        // Start show result after 1 seconds
        showResultHandler.postDelayed(showResultRunnable, 1000)
    }

    private fun getShuffledPositions(): Triple<Int, Int, Int> {
        // Define a list of integers from 0 to SLOT_ITEM_LIST_SIZE - 1
        val values = (0 until SLOT_ITEM_LIST_SIZE).toList()

        // Select a random value from the list for the first position
        val firstValue = values.random()
        // Filter out the firstValue and select a random value from the remaining list for the second position
        val secondValue = values.filter { it != firstValue }.random()
        // Filter out the firstValue and secondValue and select a random value from the remaining list for the third position
        val thirdValue = values.filter { it != firstValue }.filter { it != secondValue }.random()

        // Return a Triple containing the first, second, and third values
        return Triple(firstValue, secondValue, thirdValue)
    }

    private fun getResultPositions(rank: Int): Triple<Int, Int, Int> {
        // The adapter list repeats the same pattern to provide enough items for scrolling
        // So in order to make it stop at a later pattern smoothly, the result position is offset into that pattern

        return when (rank) {
            1 -> {
                // For rank 1, get the final positions with pattern position 1
                getSlotFinalPositions(1)
            }
            2 -> {
                // For rank 2, get the final positions with pattern position 0
                getSlotFinalPositions(0)
            }
            3 -> {
                // For rank 3, get the final positions with pattern position 4
                getSlotFinalPositions(4)
            }
            4 -> {
                // For rank 4, get the final positions with pattern position 5
                getSlotFinalPositions(5)
            }
            5 -> {
                // For rank 5, get the final positions with pattern position 3
                getSlotFinalPositions(3)
            }
            6 -> {
                // For rank 6, get the final positions with pattern position 2
                getSlotFinalPositions(2)
            }
            else -> {
                // For any other rank, get a random shuffled positions
                getSlotFinalPositions()
            }
        }
    }

    // define final result to be at a later pattern
    private fun getSlotFinalPositions(): Triple<Int, Int, Int> {
        // Offsets distinct random indices by one, two and three list lengths. For example, (2, 5,
        // 0) becomes (8, 17, 18), so each successive reel targets a later repeat of its list.
        val randomPosition = getShuffledPositions()
        return Triple(
            randomPosition.first + SLOT_ITEM_LIST_SIZE,
            randomPosition.second + 2 * SLOT_ITEM_LIST_SIZE,
            randomPosition.third + 3 * SLOT_ITEM_LIST_SIZE
        )
    }

    // define final result to be at a later pattern
    private fun getSlotFinalPositions(patternPosition: Int): Triple<Int, Int, Int> {
        // Same offsets, but with one shared index. Pattern position 4 gives (10, 16, 22), each
        // still index 4 modulo 6.
        return Triple(
            patternPosition + SLOT_ITEM_LIST_SIZE,
            patternPosition + 2 * SLOT_ITEM_LIST_SIZE,
            patternPosition + 3 * SLOT_ITEM_LIST_SIZE
        )
    }

    companion object {
        /**
         * Must equal the item count of each reel's image list, since both the random start indices
         * and the result offsets are derived from it.
         */
        private const val SLOT_ITEM_LIST_SIZE = 6

        /**
         * Creates the fragment with no arguments.
         */
        @JvmStatic
        fun newInstance() = SlotGameFragment()
    }
}
