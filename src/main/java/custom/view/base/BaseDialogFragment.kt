/*
 * Dialog base that creates its ViewBinding in onCreateView, calls init and then setupEvents after
 * the view exists, and clears the binding when the view is destroyed.
 */
package custom.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    private var _binding: VB? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Reading it outside that window throws
     * NullPointerException.
     */
    val binding get() = _binding!!

    abstract fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    abstract fun init()

    abstract fun setupEvents()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setupEvents()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here because the dialog fragment can outlive its view.
        _binding = null
    }
}
