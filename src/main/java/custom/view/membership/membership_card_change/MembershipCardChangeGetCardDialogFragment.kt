/*
 * Shows a fixed-width confirmation dialog for collecting a membership card, sharing its view model
 * with the parent fragment. "OK" asks that view model to publish the collection card and then
 * closes the dialog. "Check later" closes it without calling the view model. The dialog cannot be
 * cancelled, so these two buttons are the only way to close it.
 */
package custom.view.membership.membership_card_change

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.FragmentMembershipCardChangeGetCardDialogBinding
import custom.helper.setSafeOnClickListener
import custom.utils.ScreenUtils
import custom.view.base.BaseDialogFragment

class MembershipCardChangeGetCardDialogFragment : BaseDialogFragment<FragmentMembershipCardChangeGetCardDialogBinding>() {
    /**
     * The view model is scoped to the parent fragment, so this dialog and its host share one
     * instance; requireParentFragment throws if the dialog is not shown as a child fragment.
     */
    private val viewModel by viewModels<MembershipCardChangeViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    override fun init() {}

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMembershipCardChangeGetCardDialogBinding {
        return FragmentMembershipCardChangeGetCardDialogBinding.inflate(inflater, container, false)
    }

    override fun setupEvents() {
        binding.tvCheckLater.setSafeOnClickListener {
            dismiss()
        }
        binding.tvOk.setSafeOnClickListener {
            // The view model is owned by the parent, so dismissing right after this call does not
            // clear it.
            viewModel.publishCollectionCard()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // This blocks back presses and outside taps, leaving the two buttons as the only
            // exits.
            isCancelable = false
            // On a 1080 px wide screen, 1080 × 0.92 = 993.6, which truncates to 993 px.
            val width = (ScreenUtils.screenWidthPixel * WIDTH_RATIO_TO_SCREEN).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.window?.setLayout(width, height)
        }
    }

    companion object {
        private const val WIDTH_RATIO_TO_SCREEN = 0.92
    }

    override fun getTheme(): Int {
        return R.style.CustomRoundedDialog
    }
}
