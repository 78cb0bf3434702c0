/*
 * Lists the saved members, lets the user pick one, delete any member other than the current one,
 * add members up to a cap, and switch the logged-in member. Taps go to the view model, and the
 * fragment reacts by collecting six view model flows while its view is at least STARTED. Those
 * flows drive the adapter highlight, the card image and barcode, the progress dialog, and launches
 * of the login screen. An OK result from login either reloads the list or leaves the screen. A
 * successful switch updates the manage code before popping the fragment and clearing loading.
 */
package custom.view.membership.membership_login_member_change

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.app.ManageCodeHelper
import com.seldedex.ma2.databinding.FragmentMembershipLoginMemberChangeBinding
import com.lv.imanara.core.base.util.DialogUtil
import custom.analytics.event.LionsAmplitudeEvent
import custom.helper.setSafeOnClickListener
import custom.view.base.BaseFragment
import custom.view.login.LoginActivity
import custom.view.membership.membership_card_change.adapter.MembershipLoginMemberChangeAdapter
import custom.view.membership.membership_card_change.model.MembershipLoginMemberChange
import jp.co.telvario.lions.data.LionsDataStore
import jp.co.telvario.lions.utility.generateBarcodeImage
import jp.co.telvario.lions.view.parts.LionsProgressDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * メンバーの切り替え用フラグメント
 */
class MembershipLoginMemberChangeFragment : BaseFragment<FragmentMembershipLoginMemberChangeBinding>() {
    /**
     * Scoped to this fragment and created through the view model's Factory.
     */
    private val viewModel: MembershipLoginMemberChangeViewModel by viewModels {
        MembershipLoginMemberChangeViewModel.Factory
    }
    private val manageCodeHelper = ManageCodeHelper()
    /**
     * Created once per fragment instance, so every call to setUpRecyclerView reattaches this same
     * adapter. One callback handles both select and delete, and isDelete chooses the branch.
     */
    private val membershipChangeAdapter =
        MembershipLoginMemberChangeAdapter(object : MembershipLoginMemberChangeAdapter.OnItemClick {
            override fun onItemClick(
                membershipLoginMemberChange: MembershipLoginMemberChange,
                position: Int,
                isDelete: Boolean,
            ) {
                if (isDelete) {
                    // The member currently in use cannot be deleted, so this tap sends no
                    // analytics event and shows no dialog.
                    if (viewModel.isCurrentMember(membershipLoginMemberChange.lionNumber1)) {
                        return
                    }
                    NautilusAnalytics.sendEvent(
                        LionsAmplitudeEvent.TapDeleteMember(),
                    )
                    AlertDialog.Builder(requireContext())
                        .setPositiveButton(
                            requireContext().getString(R.string.lion_membership_change_login_member_delete_button_ok),
                        ) { _, _ ->
                            viewModel.deleteMember(membershipLoginMemberChange.lionNumber1)
                            // After a deletion the recycler view is reattached, the current member
                            // is reselected, and the data is reloaded. The cancel button does
                            // nothing.
                            setUpRecyclerView()
                            viewModel.loadInitialData()
                        }
                        .setNegativeButton(
                            requireContext().getString(R.string.lion_membership_change_login_member_delete_button_cancel),
                        ) { _, _ -> }
                        .setCancelable(true)
                        .setTitle(
                            String.format(
                                requireContext().getString(R.string.lion_membership_change_login_member_delete_title),
                                membershipLoginMemberChange.memberName,
                            ),
                        )
                        .setMessage(requireContext().getString(R.string.lion_membership_change_login_member_delete_body))
                        .create()
                        .show()
                } else {
                    // Selection is only reported here. The highlight and card change later, when
                    // currentSelectedMemberAndPosition emits.
                    viewModel.onMemberClick(membershipLoginMemberChange, position)
                }
            }
        })

    /**
     * Registered while the fragment is being constructed, before it starts. Results other than
     * RESULT_OK are ignored.
     */
    private val startLoginForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A result whose data carries the marker extra reloads the list in place. Any other OK
            // result leaves the screen.
            if (result.data?.getStringExtra(FROM_MEMBERSHIP_CHANGE_FRAGMENT) != null) {
                setUpRecyclerView()
                viewModel.loadInitialData()
            } else {
                handlePopScreen()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMembershipLoginMemberChangeBinding {
        return FragmentMembershipLoginMemberChangeBinding.inflate(inflater, container, false)
    }

    /**
     * The card is first drawn with null member info, before the list is set up and loaded.
     */
    override fun init() {
        setupToolbar(
            binding.toolBar,
            requireContext().resources.getString(R.string.lion_membership_login_member_change_title),
            true,
        )
        setStandardCard()
        setUpRecyclerView()
        viewModel.loadInitialData()
    }

    override fun setupEvents() {
        observeViewModel()
        binding.toolBar.setNavigationOnClickListener { handlePopScreen() }
        binding.btnChangeMembership.setSafeOnClickListener {
            val (member, position) = viewModel.currentSelectedMemberAndPosition.value
            // A negative position means nothing is selected. When that holds and
            // originalCardImageId is -1, the button just leaves the screen without logging in.
            val popBackStack = position < 0 && viewModel.originalCardImageId == -1
            NautilusAnalytics.sendEvent(
                LionsAmplitudeEvent.TapDisplayMemberCard(),
            )
            when {
                popBackStack -> handlePopScreen()
                // If a position is selected but the member is null, the tap ends here, after the
                // analytics event has already been sent.
                member == null -> return@setSafeOnClickListener
                // Choosing the member already logged in leaves without calling login.
                viewModel.isCurrentMember(member.lionNumber1) -> handlePopScreen()
                else -> {
                    // Loading is shown before login starts. In the code here, it is cleared only
                    // in the completion callback inside onIsSuccessLogin.
                    viewModel.setIsLoading(true)
                    viewModel.login(member.lionNumber1)
                }
            }
        }
        binding.txtChangeMembership2.setSafeOnClickListener {
            // Adding is allowed while the adapter holds fewer than LIMITATION_ADD_MEMBER items.
            // For example, 9 items allow an add, while 10 items show the limit alert instead.
            if (membershipChangeAdapter.itemCount < LIMITATION_ADD_MEMBER) {
                NautilusAnalytics.sendEvent(
                    LionsAmplitudeEvent.TapAddMember(),
                )
                viewModel.addMembership()
            } else {
                // Guards the cast, since a detached fragment has no activity.
                if (activity != null) {
                    DialogUtil.showAlertDialog(activity as Activity, getString(R.string.lion_membership_change_login_member_add_limit_message))
                }
            }
        }
    }

    override fun setupOnBackPressed() {
        handlePopScreen()
    }

    private fun handlePopScreen() {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Tied to the view lifecycle, and repeatOnLifecycle cancels the collectors below STARTED and
     * restarts them on return. Each collector gets its own coroutine because collectLatest
     * suspends until its flow completes, so they could not run one after another.
     */
    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { onCurrentSelectedMemberAndPositionChange() }
                launch { onMembershipLoginMemberChangeList() }
                launch { onLoadingChange() }
                launch { onIsRequireLogin() }
                launch { onIsCanLogin() }
                launch { onIsSuccessLogin() }
            }
        }
    }

    private suspend fun onCurrentSelectedMemberAndPositionChange() {
        viewModel.currentSelectedMemberAndPosition.collectLatest {
            val currentPosition = it.second
            // The adapter highlight is updated first, then the card and barcode for the selected
            // member.
            membershipChangeAdapter.setCurrentSelectedPosition(currentPosition)
            setStandardCard(it.first)
        }
    }

    private suspend fun onMembershipLoginMemberChangeList() {
        viewModel.membershipLoginMemberChangeList.collectLatest { memberList ->
            if (memberList.isNullOrEmpty()) {
                binding.rcvImageMembershipChange.visibility = View.GONE
                binding.cardViewChangeMembership.visibility = View.GONE
            } else {
                membershipChangeAdapter.setMembershipCardList(memberList)
                binding.rcvImageMembershipChange.visibility = View.VISIBLE
                binding.cardViewChangeMembership.visibility = View.VISIBLE
            }
        }
    }

    private suspend fun onLoadingChange() {
        viewModel.isLoading.collectLatest { isLoading ->
            if (isLoading) {
                // The dialog is shown and dismissed through parentFragmentManager.
                LionsProgressDialog.show(parentFragmentManager)
            } else {
                LionsProgressDialog.dismiss(parentFragmentManager)
            }
        }
    }

    private suspend fun onIsCanLogin() {
        viewModel.isCanLogin.collectLatest { canLogin ->
            if (canLogin) {
                // The flag is reset before launching, so each request opens the login screen only
                // once.
                viewModel.setIsCanLogin(false)
                // Adds the marker extra, so an OK result that carries it back reloads the list
                // instead of popping.
                startLoginForResult.launch(
                    LoginActivity.createIntent(requireContext())
                        .putExtra(FROM_MEMBERSHIP_CHANGE_FRAGMENT, FROM_MEMBERSHIP_CHANGE_FRAGMENT),
                )
            }
        }
    }

    private suspend fun onIsRequireLogin() {
        viewModel.isRequireLogin.collectLatest { requireLogin ->
            if (requireLogin) {
                // Consumed the same way as isCanLogin. This intent passes false and errorStatus
                // and has no marker extra.
                viewModel.setIsRequireLogin(false)
                startLoginForResult.launch(
                    LoginActivity.createIntent(
                        requireContext(),
                        false,
                        viewModel.errorStatus,
                    ),
                )
            }
        }
    }

    private suspend fun onIsSuccessLogin() {
        viewModel.isSuccessLogin.collectLatest { success ->
            if (success) {
                // Uses lionsNumber1 from the data store, not from the selected item. Popping and
                // clearing loading wait until onComplete is invoked.
                manageCodeHelper.update(LionsDataStore.getInstance().lionsNumber1, object : ManageCodeHelper.UpdateManageCodeListener {
                    override fun onComplete() {
                        handlePopScreen()
                        viewModel.setIsLoading(false)
                    }
                })
            }
        }
    }

    /**
     * スタンダード版メンバーの表示
     *
     * @param selectedMemberInfo Current Selected Member
     */
    private fun setStandardCard(selectedMemberInfo: MembershipLoginMemberChange? = null) {
        // The card resource is looked up by the selected member's number, which is null when no
        // member is given.
        val membershipCardResource = viewModel.getMembershipCardResource(selectedMemberInfo?.lionNumber1)
        binding.cvStandard.setImageResource(membershipCardResource)
        // The dimension values are converted to Int by truncating toward zero.
        val barcodeWidth: Int = resources.getDimension(R.dimen.lion_membership_barcode_image_width).toInt()
        val barcodeHeight: Int = resources.getDimension(R.dimen.lion_membership_barcode_image_height).toInt()

        val bitmap = generateBarcodeImage(
            selectedMemberInfo?.dispNo,
            barcodeWidth,
            barcodeHeight,
        )
        binding.barcodeImage.setImageBitmap(bitmap)
        binding.barcodeText.text = selectedMemberInfo?.dispNo
        // The text is set even when no bitmap comes back, but both views are shown only when a
        // bitmap was produced.
        if (bitmap != null) {
            binding.barcodeImage.visibility = View.VISIBLE
            binding.barcodeText.visibility = View.VISIBLE
        } else {
            binding.barcodeImage.visibility = View.GONE
            binding.barcodeText.visibility = View.GONE
        }
    }

    /**
     * RecyclerView の設定
     */
    private fun setUpRecyclerView() {
        binding.rcvImageMembershipChange.apply {
            // Clearing itemAnimator turns off change animations when the list refreshes.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = membershipChangeAdapter
            itemAnimator = null
        }
        // Each setup also asks the view model to select the current member, so reattaching resyncs
        // the selection.
        viewModel.currentMemberSelect()
    }

    companion object {
        /**
         * Maximum number of adapter items before adding is refused.
         */
        const val LIMITATION_ADD_MEMBER = 10
        /**
         * Serves as both the key and the value of the marker extra.
         */
        const val FROM_MEMBERSHIP_CHANGE_FRAGMENT = "fromMembershipChangeFragment"

        @JvmStatic
        fun newInstance(): MembershipLoginMemberChangeFragment {
            return MembershipLoginMemberChangeFragment()
        }
    }
}
