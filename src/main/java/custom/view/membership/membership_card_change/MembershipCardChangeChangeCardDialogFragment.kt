/*
 * Shows a confirmation dialog for switching membership cards, previewing either the default card
 * from a local resource or another card loaded from an image URL. Both values come from the
 * fragment arguments. The view model is shared with the parent fragment, so tapping change updates
 * the parent's state through setMemberSettingCollectionCard and then dismisses.
 */
package custom.view.membership.membership_card_change

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.FragmentMembershipCardChangeChangeCardDialogBinding
import custom.helper.setSafeOnClickListener
import custom.utils.ScreenUtils
import custom.view.base.BaseDialogFragment

class MembershipCardChangeChangeCardDialogFragment :
    BaseDialogFragment<FragmentMembershipCardChangeChangeCardDialogBinding>() {

    /**
     * Scoped to the parent fragment, so this dialog must be shown as a child fragment;
     * requireParentFragment throws otherwise.
     */
    private val viewModel: MembershipCardChangeViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentMembershipCardChangeChangeCardDialogBinding {
        return FragmentMembershipCardChangeChangeCardDialogBinding.inflate(inflater, container, false)
    }

    override fun init() {
        // Bundle.getInt returns 0 for a missing key, so setupUI returns early only when the
        // arguments bundle itself is null.
        setupUI(
            imageUrl = arguments?.getString(MEMBERSHIP_CARD_IMAGE_URL_KEY),
            imagePosition = arguments?.getInt(MEMBERSHIP_CARD_IMAGE_POSITION_KEY),
        )
    }

    override fun setupEvents() {
        binding.tvCancel.setSafeOnClickListener { dismiss() }
        binding.tvChange.setSafeOnClickListener {
            viewModel.setMemberSettingCollectionCard()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        if (dialog != null) {
            // Set in onStart so outside taps and back presses cannot close the dialog; only the
            // two buttons dismiss it.
            isCancelable = false
            // For example, a 1080 px wide screen gives 1080 × 0.92 = 993.6, truncated to 993 px.
            val desiredWidth = (ScreenUtils.screenWidthPixel * WIDTH_RATIO_TO_SCREEN).toInt()
            dialog!!.window?.setLayout(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun getTheme() = R.style.CustomRoundedDialog

    private fun setupUI(imageUrl: String?, imagePosition: Int?) {
        imagePosition ?: return

        // Position -1 stands for the default membership card
        if (imagePosition == -1) {
            val resId = viewModel.membershipCardResource
            binding.ivImage.setImageResource(resId)
            binding.tvDescription.text =
                requireContext().getString(R.string.lion_membership_card_change_change_card_dialog_description_for_default)
        } else {
            Glide.with(binding.ivImage).load(imageUrl).into(binding.ivImage)
            binding.tvDescription.text =
                requireContext().getString(R.string.lion_membership_card_change_change_card_dialog_description_for_others)
        }
    }

    companion object {
        private const val WIDTH_RATIO_TO_SCREEN = 0.92
        const val MEMBERSHIP_CARD_IMAGE_URL_KEY = "membership_card_image_url"
        const val MEMBERSHIP_CARD_IMAGE_POSITION_KEY = "membership_card_image_position"
    }
}
