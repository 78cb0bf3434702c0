// Stands in for the maker's SDK: the base of its screens, which build their views in code.
package com.seldedex.ma2.view

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.seldedex.ma2.core.Ma2

/** A title and one text row per item; the rows are read off the main thread. */
abstract class StandInActivity : ComponentActivity() {
    protected lateinit var list: LinearLayout

    protected abstract val screenTitle: String

    /** The rows to show (runs off the main thread); null: the screen fills itself. */
    protected open fun rows(): List<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
        }
        setContentView(ScrollView(this).apply { addView(list) })
        addRow(screenTitle).textSize = 20f
        Ma2.call(
            { rows() },
            { rows -> rows?.ifEmpty { listOf("データがありません") }?.forEach { addRow(it) } },
            { addRow(it) },
            { addRow("読み込めませんでした") }
        )
    }

    protected fun addRow(text: String): TextView = TextView(this).apply {
        this.text = text
        setPadding(0, 16, 0, 16)
        list.addView(this)
    }
}
