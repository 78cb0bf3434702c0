// Stands in for the maker's SDK: the UI colours and the error dialog.
package com.seldedex.ma2.view

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.view.config.NautilusColor

object NautilusView {
    /** The colours of the config's "ui_colors". */
    val color: NautilusColor
        get() = NautilusColor(NautilusConfig.uiConfig)
}

/** A dialog with a title, a message and one button that dismisses it. */
open class NautilusErrorDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setMessage(args.getString(MESSAGE))
            .setPositiveButton(args.getString(BUTTON)) { _, _ -> dismiss() }
            .create()
            .also { isCancelable = false }
    }

    internal companion object {
        const val TITLE = "title"
        const val MESSAGE = "message"
        const val BUTTON = "button"
    }
}

/** Sets the dialog's texts; show it afterwards. */
fun <T : NautilusErrorDialogFragment> T.buildNautilusErrorDialogFragment(
    title: String,
    message: String,
    buttonText: String
): T = apply {
    arguments = Bundle().apply {
        putString(NautilusErrorDialogFragment.TITLE, title)
        putString(NautilusErrorDialogFragment.MESSAGE, message)
        putString(NautilusErrorDialogFragment.BUTTON, buttonText)
    }
}
