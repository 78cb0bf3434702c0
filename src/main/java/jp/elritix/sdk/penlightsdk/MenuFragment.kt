package jp.elritix.sdk.penlightsdk

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView

import androidx.fragment.app.Fragment

import kotlin.jvm.JvmStatic

private const val ARG_COLOR_NAME = "param1"

/**
 * A simple [Fragment] subclass.
 * Use the [MenuFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MenuFragment : Fragment() {
    private var colorName: String? = null

    lateinit var gridView: GridView
    /**
     * The two arrays pair up by index, so order and length must stay in step; "rainbow"'s
     * near-transparent value is drawn as a gradient by the adapter.
     */
    private var colorNames: Array<String> = arrayOf("skyblue", "blue", "purple", "red", "orange", "yellow", "green", "magenta", "brown", "white","rainbow")
    private var colorValues: Array<Int> = arrayOf(Color.rgb(0,113,190),Color.BLUE , Color.rgb(191,0,191), Color.RED, Color.rgb(255,165,0), Color.YELLOW, Color.GREEN, Color.rgb(255,105,180),Color.rgb(165,42,42), Color.WHITE, Color.argb(10,0,0,0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments colorName stays null, and indexOf(null) gives -1, so no cell is checked.
        arguments?.let {
            colorName = it.getString(ARG_COLOR_NAME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.closeButton).setOnClickListener {
            val fragmentManager = activity?.supportFragmentManager
            // This pops the top back-stack entry; it removes this fragment only if it was added as
            // that entry.
            fragmentManager?.popBackStack()
        }
        gridView = view.findViewById(R.id.gridView)
        val mainAdapter = MainAdapter(activity!!, colorNames, colorValues)
        mainAdapter.setSelectedPosition(colorNames.indexOf(colorName))
        gridView.adapter = mainAdapter
        gridView.setOnItemClickListener { _, _, position, _ ->
            (activity as PenlightActivity).setBGColor(colorNames[position], colorValues[position])
            // Selection changes alone do not redraw, so the grid is refreshed to move the check
            // mark.
            mainAdapter.setSelectedPosition(position)
            mainAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param colorName the colour whose cell is checked.
         * @return A new instance of fragment MenuFragment.
         */
        @JvmStatic
        fun newInstance(colorName: String) =
            MenuFragment().apply {
                // Kept in arguments so the value is restored when the system recreates the
                // fragment, unlike a constructor parameter.
                arguments = Bundle().apply {
                    putString(ARG_COLOR_NAME, colorName)
                }
            }
    }
}
