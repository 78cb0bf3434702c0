/*
 * Shows a screen where the user picks a membership card image, either the standard card or one
 * from a vertical list supplied by the view model. Taps on a list item or on the standard card go
 * to viewModel.onCardClick. The standard card is sent as a null card at position -1. The fragment
 * collects the view model's flows while STARTED and uses them to redraw the checkmark, the button
 * label, list visibility, the progress dialog and the result dialogs. The change button compares
 * the current selection with the original card image id, then either leaves the screen or opens a
 * confirmation dialog carrying the chosen card.
 */
package custom.view.membership.membership_card_change

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.FragmentMembershipCardChangeBinding
import com.seldedex.ma2.stamp_ui.NautilusStampCardUI
import com.seldedex.ma2.stamp_ui.view.NautilusStampCardListNavParams
import custom.helper.setSafeOnClickListener
import custom.view.base.BaseFragment
import custom.view.membership.membership_card_change.adapter.MembershipCardChangeAdapter
import custom.view.membership.membership_card_change.model.MembershipCardChange
import jp.co.telvario.lions.view.parts.LionsProgressDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MembershipCardChangeFragment : BaseFragment<FragmentMembershipCardChangeBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): MembershipCardChangeFragment = MembershipCardChangeFragment()
    }

    /**
     * The factory builds the view model, and viewModels() scopes it to this fragment, so selection
     * and loading state survive configuration changes.
     */
    private val viewModel: MembershipCardChangeViewModel by viewModels { MembershipCardChangeViewModel.factory }

    /**
     * The adapter is built as a property so it exists before setUpRecyclerView attaches it. Its
     * callback reads viewModel only when an item is tapped, and it forwards the item together with
     * its adapter position.
     */
    private val membershipChangeAdapter = MembershipCardChangeAdapter(object :
        MembershipCardChangeAdapter.OnItemClick {
        override fun onItemClick(membershipCardChange: MembershipCardChange, position: Int) {
            viewModel.onCardClick(membershipCardChange, position)
        }
    })

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMembershipCardChangeBinding {
        return FragmentMembershipCardChangeBinding.inflate(inflater, container, false)
    }

    /**
     * Sets up the toolbar, the standard card image and the list before asking the view model to
     * load, so list emissions have an adapter to fill.
     */
    override fun init() {
        // setup Toolbar
        val title = requireContext().resources.getString(R.string.lion_membership_card_change_title)
        setupToolbar(
            binding.toolBar,
            title,
            true
        )

        setStandardCard()
        setUpRecyclerView()
        viewModel.loadInitialData()
    }

    override fun setupEvents() {
        observeViewModel()

        binding.toolBar.setNavigationOnClickListener {
            handlePopScreen()
        }

        binding.cvStandard.setSafeOnClickListener {
            // Position -1 with a null card is the marker that the rest of the fragment treats as
            // "standard card selected".
            viewModel.onCardClick(null, -1)
        }

        binding.btnChangeMembership.setSafeOnClickListener {
            // For example, position -1 with originalCardImageId -1 counts as unchanged and just
            // pops. Position 2 whose imageId equals an originalCardImageId of 7 also pops.
            // Position -1 with an original id of 7, or any item whose imageId differs, counts as
            // changed and opens the confirmation dialog.
            val (currentSelectedCard, currentSelectedCardPosition) = viewModel.currentSelectedCardAndPosition.value
            // True when the selection still matches the original card (no standard card originally and none picked, or the same image picked)
            val isUnchanged = !(currentSelectedCardPosition >= 0 || viewModel.originalCardImageId != -1) ||
                    (currentSelectedCardPosition >= 0 && (currentSelectedCard?.imageId == viewModel.originalCardImageId))
            if (isUnchanged) {
                handlePopScreen()
            } else {
                showChangeCardDialog()
            }
        }

        binding.txtStampCard.setSafeOnClickListener {
            // Opens the stamp card list through the router, using a default nav-params bundle.
            activity?.startActivity(
                context?.let {
                    NautilusStampCardUI.router.routeStampCardList(
                        it,
                        NautilusStampCardListNavParams.createBundle()
                    )
                }
            )
        }
    }

    override fun setupOnBackPressed() {
        handlePopScreen()
    }

    /**
     * Leaves the screen by popping the activity's fragment back stack. The toolbar, back press,
     * the change button and two of the dialogs all use it.
     */
    private fun handlePopScreen() {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeViewModel() {
        // The collectors run in the view lifecycle scope and are restarted each time the lifecycle
        // reaches STARTED. Each flow gets its own child coroutine, because collectLatest suspends
        // and would otherwise block the collectors after it.
        viewLifecycleOwner.lifecycleScope.launch {
            this@MembershipCardChangeFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { onCurrentSelectedCardAndPositionChange() }
                launch { onMemberShipCardListChange() }
                launch { onIsShowGetCardDialog() }
                launch { onLoadingChange() }
                launch { onIsGetPrizeCouponListErrorChange() }
                launch { onIsGetCollectionCardListErrorChange() }
                launch { onCurrentSelectedCardAndPositionChange() }
                launch { onIsShowChangeCardSuccessDialog() }
                launch { onIsShowChangeCardErrorDialog() }
            }
        }
    }

    private suspend fun onCurrentSelectedCardAndPositionChange() {
        // Applies the same unchanged rule as the change button, so the button label matches what a
        // tap will do. The position is pushed to the adapter so it can highlight the chosen row.
        viewModel.currentSelectedCardAndPosition.collectLatest { (currentSelectedCard, currentSelectedPosition) ->
            val isUnchanged = !(currentSelectedPosition >= 0 || viewModel.originalCardImageId != -1) ||
                    (currentSelectedPosition >= 0 && currentSelectedCard?.imageId == viewModel.originalCardImageId)
            membershipChangeAdapter.setCurrentSelectedPosition(currentSelectedPosition)
            // A negative position means the standard card is chosen, so only then does the
            // standard card's checkmark show as selected.
            binding.imgChecked.setImageResource(
                if (currentSelectedPosition < 0) R.drawable.lion_membership_card_change_selected_checkmark else
                    R.drawable.lion_membership_card_change_unselected_checkmark
            )
            binding.txtChangeMembership.setText(
                if (isUnchanged) R.string.lion_membership_card_change_button
                else R.string.lion_change_membership
            )
        }
    }

    private suspend fun onMemberShipCardListChange() {
        viewModel.membershipCardChangeList.collectLatest {
            // A null or empty list hides the list, the checkmark and the change button, and shows
            // the no-image text. The adapter is not updated in this branch.
            if (it.isNullOrEmpty()) {
                binding.imgChecked.visibility = View.GONE
                binding.txtNoImageTicket.visibility = View.VISIBLE
                binding.rcvImageMembershipChange.visibility = View.GONE
                binding.btnChangeMembership.visibility = View.GONE
            } else {
                membershipChangeAdapter.setMembershipCardList(it)
                binding.imgChecked.visibility = View.VISIBLE
                binding.txtNoImageTicket.visibility = View.GONE
                binding.rcvImageMembershipChange.visibility = View.VISIBLE
                binding.btnChangeMembership.visibility = View.VISIBLE
            }
        }
    }

    private suspend fun onIsShowGetCardDialog() {
        viewModel.isShowGetCardDialog.collectLatest {
            // Comparing to true ignores both false and null. The dialog opens again each time true
            // is emitted.
            if (it == true) {
                showGetCardDialog()
            }
        }
    }

    private suspend fun onLoadingChange() {
        viewModel.isLoading.collectLatest {
            // The progress dialog is shown on true and dismissed on false or null, both through
            // parentFragmentManager.
            if (it == true) {
                LionsProgressDialog.show(parentFragmentManager)
            } else {
                LionsProgressDialog.dismiss(parentFragmentManager)
            }
        }
    }

    private suspend fun onIsGetPrizeCouponListErrorChange() {
        viewModel.isGetPrizeCouponListError.collectLatest {
            if (it == true) {
                showGetPrizeCouponListErrorDialog()
            }
        }
    }

    private suspend fun onIsGetCollectionCardListErrorChange() {
        viewModel.isGetCollectionCardListError.collectLatest {
            if (it == true) {
                showGetCollectionCardListErrorDialog()
            }
        }
    }

    private suspend fun onIsShowChangeCardSuccessDialog() {
        viewModel.isShowChangeCardSuccessDialog.collectLatest {
            if (it == true) {
                showChangeCardSuccessDialog()
            }
        }
    }

    private suspend fun onIsShowChangeCardErrorDialog() {
        viewModel.isShowChangeCardErrorDialog.collectLatest {
            if (it == true) {
                showChangeCardErrorDialog()
            }
        }
    }

    private fun setStandardCard() {
        binding.cvStandard.setImageResource(viewModel.membershipCardResource)
    }

    private fun setUpRecyclerView() {
        binding.rcvImageMembershipChange.apply {
            // With itemAnimator set to null, a selection change rebinds rows without the default
            // change animation.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = membershipChangeAdapter
            itemAnimator = null
        }
    }

    private fun showGetCardDialog() {
        // The dialog is shown as a child of this fragment under a fixed tag.
        MembershipCardChangeGetCardDialogFragment()
            .show(childFragmentManager, "getCardDialogFragment")
    }

    private fun showChangeCardDialog() {
        // Reads the selection at the moment of the tap. The image URL is null and the position is
        // -1 when the standard card is the target.
        val (currentSelectedCard, currentSelectedCardPosition) = viewModel.currentSelectedCardAndPosition.value
        val bundle = Bundle().apply {
            putString(
                "membership_card_image_url",
                currentSelectedCard?.imageUrl
            )
            putInt(
                "membership_card_image_position",
                currentSelectedCardPosition
            )
        }
        MembershipCardChangeChangeCardDialogFragment().apply {
            arguments = bundle
        }.show(childFragmentManager, "changeCardDialogFragment")
    }

    private fun showGetPrizeCouponListErrorDialog() {
        // The OK button only dismisses this dialog, so the user stays on the screen after a prize
        // coupon error. The dialog cannot be cancelled, so OK is the only way to close it.
        val alertDialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.lion_membership_card_change_get_prize_coupon_list_error))
            .setPositiveButton(getString(R.string.lion_ok),
                DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
            .setCancelable(false)
            .create()
        alertDialog.show()
    }

    private fun showGetCollectionCardListErrorDialog() {
        // Pops the screen before dismissing, so a collection card error always sends the user
        // back.
        val alertDialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.lion_membership_card_change_get_collection_card_error))
            .setPositiveButton(
                getString(R.string.lion_ok),
                DialogInterface.OnClickListener { dialog, which ->
                    handlePopScreen()
                    dialog.dismiss()
                })
            .setCancelable(false)
            .create()
        alertDialog.show()
    }

    private fun showChangeCardSuccessDialog() {
        // After a successful change, pressing OK leaves the screen.
        val alertDialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.lion_membership_card_change_change_card_success))
            .setPositiveButton(
                getString(R.string.lion_ok),
                DialogInterface.OnClickListener { dialog, which ->
                    handlePopScreen()
                    dialog.dismiss()
                })
            .setCancelable(false)
            .create()
        alertDialog.show()
    }

    private fun showChangeCardErrorDialog() {
        // A change error only dismisses, so the user stays on the screen and can try the change
        // again.
        val alertDialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.lion_membership_card_change_change_card_error))
            .setPositiveButton(
                getString(R.string.lion_ok),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                })
            .setCancelable(false)
            .create()
        alertDialog.show()
    }
}
