/*
 * Backs a spinner-style survey question whose closed row and open dropdown rows use two different
 * layouts. The closed row ignores its position and shows only the answer text stored by
 * setSelectedAnswerItemText, which calls notifyDataSetChanged so the widget redraws. Dropdown rows
 * each show their item's selection-item name. Neither path reuses convertView, so every call
 * inflates a new row.
 */
package custom.view.survey.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.seldedex.ma2.R

import custom.view.survey.model.SurveyItem

class SurveyAdapter(private val context: Context, private var itemList: List<SurveyItem>) :
    ArrayAdapter<SurveyItem>(context, 0, itemList) {
    /**
     * Null means no answer is chosen yet, and the closed row then shows the hint string.
     */
    private var selectedAnswer: String? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomDropdownView(position, parent)
    }

    private fun getCustomView(position: Int, parent: ViewGroup): View {
        // Collapsed row: shows the chosen answer, or a hint when nothing is selected
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_survey, parent, false)

        val tvLabel: TextView = view.findViewById(R.id.tvLabel)
        val tvLabelDropdown: TextView = view.findViewById(R.id.tvLabelDropdown)
        val ivCheck: ImageView = view.findViewById(R.id.ivCheck)
        val splitView: View = view.findViewById(R.id.splitView)

        selectedAnswer.let {
            // The hint colour is set only in this branch; a chosen answer keeps the layout's
            // default colour because each row is freshly inflated.
            if (it == null) {
                tvLabel.text = context.getString(R.string.lion_survey_hint)
                tvLabel.setTextColor(context.getColor(R.color.lion_survey_text_hint_color))
            } else {
                tvLabel.text = it
            }
        }

        // The closed layout's dropdown label, check icon and divider are hidden, leaving only
        // tvLabel visible.
        tvLabelDropdown.visibility = View.GONE
        ivCheck.visibility = View.GONE
        splitView.visibility = View.GONE
        return view
    }

    private fun getCustomDropdownView(position: Int, parent: ViewGroup): View {
        // Dropdown row: shows the selection item's name
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_item_survey_step_by, parent, false)

        val tvLabel: TextView = view.findViewById(R.id.tvLabel)
        val tvLabelDropdown: TextView = view.findViewById(R.id.tvLabelDropdown)
        val ivDropdown: ImageView = view.findViewById(R.id.ivDropdown)

        // position indexes the constructor's itemList directly, so it must lie within that list's
        // bounds.
        tvLabelDropdown.text = itemList[position].enqueteSelectionItem.name
        tvLabel.visibility = View.GONE
        ivDropdown.visibility = View.GONE

        return view
    }

    /**
     * Passing null returns the closed row to the hint.
     */
    fun setSelectedAnswerItemText(text: String?) {
        selectedAnswer = text
        notifyDataSetChanged();
    }
}
