/*
 * Covers its whole area with a translucent dark fill, then punches a transparent rectangle at
 * hollowView's bounds, so only that view shows through undimmed.
 */
package jp.co.telvario.lions.view.parts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View

internal class MaskView(context: Context, private val hollowView: View) : View(context) {

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        canvas.drawRect(
            0F,
            0F,
            width.toFloat(),
            height.toFloat(),
            Paint().apply { color = Color.parseColor("#B3454545") }
        )

        // CLEAR erases the fill drawn just above to transparent; drawn before the fill, the hole
        // would be painted over again.
        canvas.drawRect(
            hollowView.left.toFloat(),
            hollowView.top.toFloat(),
            hollowView.right.toFloat(),
            hollowView.bottom.toFloat(),
            Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
        )
    }

}
