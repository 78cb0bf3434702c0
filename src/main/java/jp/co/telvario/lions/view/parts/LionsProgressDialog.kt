package jp.co.telvario.lions.view.parts

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import java.lang.ref.WeakReference
import java.util.WeakHashMap

import com.seldedex.ma2.R

class LionsProgressDialog : DialogFragment() {

    companion object {
        private const val TAG = "LionsProgressDialog"

        /**
         * The dialog each manager was last asked to show. Its show transaction runs later, and
         * until then findFragmentByTag does not find it.
         */
        private val shownDialogs = WeakHashMap<FragmentManager, WeakReference<DialogFragment>>()

        fun show(manager: FragmentManager) {
            val fragment = manager.findFragmentByTag(TAG) as? DialogFragment
            // A tagged fragment that already has a dialog is shown, and one still held here is
            // about to be, so a second copy is never stacked.
            if (fragment?.dialog != null || shownDialogs[manager]?.get() != null) {
                return
            }

            shownDialogs[manager] = WeakReference(LionsProgressDialog().apply { show(manager, TAG) })
        }

        fun dismiss(manager: FragmentManager) {
            val fragment = shownDialogs.remove(manager)?.get()
                ?: manager.findFragmentByTag(TAG) as? DialogFragment ?: return
            // Skipping a fragment that is already being removed makes repeat calls harmless.
            if (fragment.isRemoving) {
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
