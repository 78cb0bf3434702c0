/*
 * Shows a full-height bottom sheet where the user picks players across four position tabs, each
 * tab a child fragment in a ViewPager2. The player list comes from the parent fragment's
 * TopViewModel and is passed to this sheet's own view model. That view model emits per-tab counts,
 * the button state and an over-limit alert flag, which this fragment renders. Collection runs only
 * while the view is started. Confirming sends an analytics event with the selected names, tells
 * the view model, then dismisses the sheet.
 */
package custom.view.top.pickup_player

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.databinding.FragmentPickupPlayerDialogBinding
import custom.analytics.event.LionsAmplitudeEvent
import custom.helper.setSafeOnClickListener
import custom.view.base.BaseBottomSheetDialogFragment
import custom.view.top.TopViewModel
import custom.view.top.pickup_player.adapter.PickupPlayerTypeAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PickupPlayerDialogFragment : BaseBottomSheetDialogFragment<FragmentPickupPlayerDialogBinding>() {

    private val viewModel by viewModels<PickupPlayerDialogViewModel> { PickupPlayerDialogViewModel.factory }
    /**
     * Scoped to the parent fragment, so the sheet reads the same list and error state the parent
     * holds; requireParentFragment throws if this sheet is shown without a parent fragment.
     */
    private val topViewModel: TopViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Assigned in setupTabLayout, which init calls, so it must not be read before init runs.
     */
    private lateinit var pickupPlayerTypeAdapter: PickupPlayerTypeAdapter

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPickupPlayerDialogBinding {
        return FragmentPickupPlayerDialogBinding.inflate(inflater, container, false)
    }

    override fun init() {
        setupTabLayout()
    }

    override fun setupEvents() {
        observeViewModel()
        binding.ivClose.setSafeOnClickListener {
            dismiss()
        }

        binding.btnConfirm.setSafeOnClickListener {
            // The selected names are read here, before onConfirmClick and dismiss run.
            NautilusAnalytics.sendEvent(
                LionsAmplitudeEvent.TapRegisterPickUpPlayer(viewModel.getSelectedPickupPlayerNameList())
            )
            viewModel.onConfirmClick()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // If the view is not inside a ViewGroup, the sheet keeps its default size and behavior.
        val parent = requireView().parent as? ViewGroup ?: return

        // Full-height container plus STATE_EXPANDED and skipCollapsed make the sheet open fully,
        // and dragging down hides it instead of stopping at a peek height.
        parent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The cast throws if the dialog is not a BottomSheetDialog.
        val behavior: BottomSheetBehavior<FrameLayout> = (dialog as BottomSheetDialog).behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheet
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector gets its own child coroutine because collectLatest does not return
            // while its flow stays active. All five are cancelled when the view drops below
            // STARTED and relaunched when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { onPickupPlayerListItemsChange() }
                launch { onPickupPlayerListAndErrorPairChange() }
                launch { onUpdateTabAndBtnTextChange() }
                launch { onIsBtnEnableChange() }
                launch { onShowExceedMaximumDialogChange() }
            }
        }
    }

    private suspend fun onPickupPlayerListItemsChange() {
        topViewModel.pickupPlayerListItems.collectLatest { list ->
            viewModel.setPickupPlayerListItems(list)
        }
    }

    private suspend fun onPickupPlayerListAndErrorPairChange() {
        topViewModel.pickupPlayerListAndErrorPair.collectLatest { pair ->
            pair?.apply {
                // When second is true, the description, tabs, divider, pager and confirm card are
                // hidden and only the error text is shown; when false, the reverse.
                binding.tvDescription.visibility = if (second) View.GONE else View.VISIBLE
                binding.tabLayout.visibility = if (second) View.GONE else View.VISIBLE
                binding.splitView.visibility = if (second) View.GONE else View.VISIBLE
                binding.viewPager2.visibility = if (second) View.GONE else View.VISIBLE
                binding.cvBtnConfirm.visibility = if (second) View.GONE else View.VISIBLE
                binding.tvPickupPlayerError.visibility = if (second) View.VISIBLE else View.GONE
            }
        }
    }

    private suspend fun onUpdateTabAndBtnTextChange() {
        // pair.first holds counts indexed 0 pitcher, 1 catcher, 2 infielder, 3 outfielder, and
        // must have at least four entries; pair.second chooses register or change wording.
        viewModel.updateTabAndBtnText.collectLatest { pair ->
            binding.tabLayout.apply {
                getTabAt(0)?.text = updateTabTitle(
                    requireContext().getString(R.string.lion_home_pickup_player_dialog_tab_pitcher),
                    pair.first[0]
                )
                getTabAt(1)?.text = updateTabTitle(
                    requireContext().getString(R.string.lion_home_pickup_player_dialog_tab_catcher),
                    pair.first[1]
                )
                getTabAt(2)?.text = updateTabTitle(
                    requireContext().getString(R.string.lion_home_pickup_player_dialog_tab_infielder),
                    pair.first[2]
                )
                getTabAt(3)?.text = updateTabTitle(
                    requireContext().getString(R.string.lion_home_pickup_player_dialog_tab_outfielder),
                    pair.first[3]
                )
            }
            // The button shows the sum of all tabs, e.g. counts [2, 1, 0, 3] give 6.
            updateBtnConfirmText(pair.second, pair.first[0] + pair.first[1] + pair.first[2] + pair.first[3])
        }
    }

    private suspend fun onIsBtnEnableChange() {
        viewModel.isBtnEnable.collectLatest { isEnable ->
            binding.btnConfirm.isEnabled = isEnable
        }
    }

    private suspend fun onShowExceedMaximumDialogChange() {
        // Only true shows the alert; false emissions do nothing.
        viewModel.isShowExceedMaximumDialog.collectLatest { isShow ->
            if (isShow) {
                showExceedMaximumDialog()
            }
        }
    }

    private fun setupTabLayout() {
        pickupPlayerTypeAdapter = PickupPlayerTypeAdapter(
            childFragmentManager,
            lifecycle
        )
        binding.viewPager2.adapter = pickupPlayerTypeAdapter

        // Sets the first tab titles from plain strings; onUpdateTabAndBtnTextChange later replaces
        // them with the counted format strings.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = when (position) {
                0 -> requireContext().getString(R.string.lion_home_pickup_player_pitcher)
                1 -> requireContext().getString(R.string.lion_home_pickup_player_catcher)
                2 -> requireContext().getString(R.string.lion_home_pickup_player_infielder)
                else -> requireContext().getString(R.string.lion_home_pickup_player_outfielder)
            }
        }.attach()
    }

    /**
     * Returns either a trimmed plain title or a colored, counted one.
     */
    private fun updateTabTitle(title: String, totalSelectedPlayerInTab: Int): CharSequence {
        if (totalSelectedPlayerInTab == 0) {
            // With no selections, everything after the first space is dropped and the space itself
            // is kept, e.g. "X %d" becomes "X "; a title with no space comes back unchanged.
            return title.replaceAfter(" ", "")
        }
        return title.format(totalSelectedPlayerInTab).let {
            SpannableString(it).apply {
                // The color runs from the first space to the end, e.g. "X 3" colors " 3".
                val start = indexOf(" ")
                val end = length
                setSpan(
                    ForegroundColorSpan(
                        requireContext()
                            .getColor(R.color.lion_pickup_player_dialog_item_number_text_color)
                    ),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    /**
     * Picks the register or change format string and fills in the total count.
     */
    private fun updateBtnConfirmText(
        isRegister: Boolean,
        totalSelectedPlayer: Int
    ) {
        (if (isRegister)
            requireContext().getString(R.string.lion_home_pickup_player_dialog_btn_register) else
            requireContext().getString(R.string.lion_home_pickup_player_dialog_btn_change))
            .format(totalSelectedPlayer)
            .also {
                binding.btnConfirm.text = it
            }
    }

    private fun showExceedMaximumDialog() {
        // The alert is not cancelable, so it only closes through OK, which always calls
        // onCloseAlertDialogClick before dismissing.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.lion_home_pickup_player_dialog_alert))
            .setPositiveButton(getString(R.string.lion_ok)) { dialog, _ ->
                viewModel.onCloseAlertDialogClick()
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
    }
}
