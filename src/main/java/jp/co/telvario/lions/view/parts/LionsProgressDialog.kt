package jp.co.telvario.lions.view.parts

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.seldedex.ma2.R

class LionsProgressDialog : DialogFragment() {

    companion object {
        private const val TAG = "LionsProgressDialog"

        fun show(manager: FragmentManager) {
            val fragment = manager.findFragmentByTag(TAG) as? DialogFragment
            // A tagged fragment that already has a dialog is shown or about to be, so a second
            // copy is never stacked.
            if (fragment?.dialog != null) {
                return
            }

            LionsProgressDialog().show(manager, TAG)
        }

        fun dismiss(manager: FragmentManager) {
            val fragment = manager.findFragmentByTag(TAG) as? DialogFragment ?: return
            // Dismissing only a showing dialog makes repeat calls harmless.
            if (fragment.dialog?.isShowing != true) {
                return
            }

            fragment.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back and outside taps cannot close it; only dismiss() does.
        isCancelable = false
        val context = requireContext()
        return Dialog(context).apply {
            window?.apply {
                // requestFeature must come before setContentView or Android throws.
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            setContentView(R.layout.lions_progress_dialog)
        }
    }

}
