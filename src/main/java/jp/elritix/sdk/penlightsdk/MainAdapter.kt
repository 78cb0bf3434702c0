/*
 * Backs a grid of colour swatches: each cell shows the gradient drawable for the name "rainbow",
 * otherwise the colour at the same index in colorsList, plus a check mark only on the selected
 * cell. Callers choose that cell with setSelectedPosition and must then refresh the grid
 * themselves.
 */
package jp.elritix.sdk.penlightsdk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

class MainAdapter(var context: Context, var colorsNameList: Array<String>, var colorsList: Array<Int>): BaseAdapter() {

    private var layoutInflater: LayoutInflater? = null
    private lateinit var textView: TextView
    private lateinit var imageView: ImageView
    /**
     * -1 matches no position, so no check mark shows until a valid index is set.
     */
    private var selectedPosition = -1

    override fun getCount(): Int {
        return  colorsNameList.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView

        if(layoutInflater == null){
            layoutInflater = context.getSystemService((Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
        }

        // Recycled rows are reused as they are, so background, text and check-mark visibility are
        // all set on every call to clear what another position left behind.
        if (convertView == null){
            convertView = layoutInflater!!.inflate(R.layout.row_item, null)
        }

        textView = convertView!!.findViewById(R.id.textView)
        textView.text = ""

        if(colorsNameList[position] == "rainbow") {
            textView.setBackgroundResource(R.drawable.gradient)
        } else {
            textView.setBackgroundColor(colorsList[position])
        }

        imageView  = convertView.findViewById(R.id.checkMark)
        if(position == selectedPosition){
            imageView.visibility = View.VISIBLE
        }else{
            imageView.visibility = View.INVISIBLE
        }

        return convertView

    }

    // チェックマークを表示する位置を設定
    fun setSelectedPosition(position: Int){
        selectedPosition = position
    }

}
