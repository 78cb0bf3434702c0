/*
 * Shows a screen where the user picks one of four pitch types from a two-column grid, then
 * confirms to open the result screen. Item taps go to the view model. The fragment collects two
 * view-model flows while its view is at least STARTED: the selected position sets the adapter's
 * highlight, and the enable flag sets the confirm button. Confirming logs an analytics event and
 * replaces the main content view with the result fragment, passing on this fragment's lottery id
 * argument. The toolbar arrow and the back action both pop the back stack down through this
 * screen's named entry.
 */
package custom.view.game.batting_game.batting_game_decide_pitch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.databinding.FragmentBattingGameDecidePitchBinding
import com.seldedex.ma2.navigation.CoreAppNavigation
import custom.analytics.event.LionsAmplitudeEvent
import custom.helper.setSafeOnClickListener
import custom.view.base.BaseFragment
import custom.view.game.batting_game.batting_game_decide_pitch.adapter.BattingGameDecidePitchAdapter
import custom.view.game.batting_game.batting_game_result.BattingGameResultFragment
import custom.view.game.batting_game.model.BattingGameDecidePitchImageItem
import custom.view.game.batting_game.model.BattingGameDecidePitchImageType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BattingGameDecidePitchFragment : BaseFragment<FragmentBattingGameDecidePitchBinding>() {

    private val viewModel by viewModels<BattingGameDecidePitchViewModel>()

    /**
     * Assigned only in setupRecyclerView; the flow collectors read it, so reading it before init
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var decidePitchAdapter: BattingGameDecidePitchAdapter

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBattingGameDecidePitchBinding {
        return FragmentBattingGameDecidePitchBinding.inflate(
            inflater, container,
            false
        )
    }

    /**
     * Must run before setupEvents starts the collectors, since they call into decidePitchAdapter.
     */
    override fun init() {
        setupToolbar(
            toolbar = binding.toolbar,
            title = requireContext().resources.getString(R.string.lion_game_list_title),
            isShowNavigationIcon = true
        )

        setupRecyclerView()
    }

    override fun setupEvents() {
        observeViewModel()
        binding.toolbar.setNavigationOnClickListener {
            handlePopScreen()
        }
        binding.btnDecidePitch.setSafeOnClickListener {
            NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapConfirmPitchInBattingGame())
            transBattingGameResultScreen()
        }
    }

    override fun setupOnBackPressed() {
        handlePopScreen()
    }

    /**
     * The inclusive flag pops the entry named by the pitch path as well as every entry above it.
     * When activity is null, nothing is popped.
     */
    private fun handlePopScreen() {
        activity?.supportFragmentManager?.popBackStack(
            CoreAppNavigation.BATTING_GAME_PITCH.path,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and relaunched when
            // it returns, so updates are never applied to a stopped view.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { onCurrentSelectedPositionChange() }
                launch { onDecideEnableChange() }
            }
        }
    }

    private suspend fun onCurrentSelectedPositionChange() {
        // Only the index is handed to the adapter; the adapter decides which of the default,
        // selected or unselected drawables each cell shows.
        viewModel.currentSelectedPosition.collectLatest { currentSelectedPosition ->
            decidePitchAdapter.setCurrentSelectedPosition(currentSelectedPosition)
        }
    }

    private suspend fun onDecideEnableChange() {
        viewModel.isDecideEnable.collectLatest { isDecideEnable ->
            binding.btnDecidePitch.isEnabled = isDecideEnable
        }
    }

    private fun setupRecyclerView() {
        // List order fixes the index meaning (0 straight, 1 curve, 2 slider, 3 fork). The view
        // model stores only that index, so reordering the list changes which pitch an index
        // selects.
        val decidePitchItemList = listOf(
            BattingGameDecidePitchImageItem(
                decidePitchImageType = BattingGameDecidePitchImageType.STRAIGHT_PITCH,
                drawableDefault = R.drawable.lion_batting_game_straight_pitch,
                drawableSelected = R.drawable.lion_batting_game_straight_pitch_selected,
                drawableUnselected = R.drawable.lion_batting_game_straight_pitch_unselected
            ),
            BattingGameDecidePitchImageItem(
                decidePitchImageType = BattingGameDecidePitchImageType.CURVE_PITCH,
                drawableDefault = R.drawable.lion_batting_game_curve_pitch,
                drawableSelected = R.drawable.lion_batting_game_curve_pitch_selected,
                drawableUnselected = R.drawable.lion_batting_game_curve_pitch_unselected
            ),
            BattingGameDecidePitchImageItem(
                decidePitchImageType = BattingGameDecidePitchImageType.SLIDER_PITCH,
                drawableDefault = R.drawable.lion_batting_game_slider_pitch,
                drawableSelected = R.drawable.lion_batting_game_slider_pitch_selected,
                drawableUnselected = R.drawable.lion_batting_game_slider_pitch_unselected
            ),
            BattingGameDecidePitchImageItem(
                decidePitchImageType = BattingGameDecidePitchImageType.FORK_PITCH,
                drawableDefault = R.drawable.lion_batting_game_fork_pitch,
                drawableSelected = R.drawable.lion_batting_game_fork_pitch_selected,
                drawableUnselected = R.drawable.lion_batting_game_fork_pitch_unselected
            )
        )

        decidePitchAdapter = BattingGameDecidePitchAdapter(
            battingGameDecidePitchImageItemList = decidePitchItemList,
            onItemClick = object : BattingGameDecidePitchAdapter.OnItemClick {
                override fun onItemClick(position: Int) {
                    // The selection is kept in the view model rather than the adapter, and it
                    // comes back to the adapter through currentSelectedPosition.
                    viewModel.setCurrentSelectedPosition(position)
                }
            }
        )
        binding.rvDecidePitch.apply {
            adapter = decidePitchAdapter
            layoutManager = GridLayoutManager(context, RV_GRID_SPAN_COUNT)
        }
    }

    private fun transBattingGameResultScreen() {
        // This is null when the argument is missing. The null is still put into the bundle under
        // the same key and forwarded.
        val lotteryId = arguments?.getString("batting_game_lottery_id_key")
        val bundle = bundleOf(
            "batting_game_lottery_id_key" to lotteryId
        )

        val battingGameResultFragment = BattingGameResultFragment().apply {
            arguments = bundle
        }
        // The result screen's back stack entry is named by its path. The transaction is committed
        // asynchronously and is skipped when activity is null.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.addToBackStack(CoreAppNavigation.BATTING_GAME_RESULT.path)
            ?.replace(R.id.home_main_content_view, battingGameResultFragment)
            ?.commit()
    }

    companion object {
        /**
         * Two columns: the four pitch items lay out as two rows of two.
         */
        private const val RV_GRID_SPAN_COUNT = 2

        /**
         * Sets no arguments, so a fragment made this way forwards a null lottery id unless the
         * caller sets arguments afterwards.
         */
        @JvmStatic
        fun newInstance() =
            BattingGameDecidePitchFragment()
    }
}
