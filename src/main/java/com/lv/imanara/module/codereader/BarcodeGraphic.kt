/*
 * Draws a blue outline around the latest barcode handed to it on a camera overlay. A tracker
 * passes each detection to updateItem, which stores it and asks for a redraw. draw then maps the
 * bounding box into view coordinates with translateX and translateY and strokes it.
 */
package com.lv.imanara.module.codereader

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

import com.google.android.gms.vision.barcode.Barcode

class BarcodeGraphic(overlay: GraphicOverlay<*>) :
    GraphicOverlay.Graphic(overlay) {

    var id: Int = 0
    /**
     * Marked volatile so a barcode written by updateItem is seen by draw on another thread; draw
     * reads it once into a local.
     */
    @Volatile
    private var mBarcode: Barcode? = null
    private val mRectPaint: Paint

    init {
        mRectPaint = Paint()
        mRectPaint.color = Color.BLUE
        mRectPaint.style = Paint.Style.STROKE
        mRectPaint.strokeWidth = 4.0f
    }

    fun updateItem(barcode: Barcode?) {
        mBarcode = barcode
        postInvalidate()
    }

    override fun draw(canvas: Canvas?) {
        val barcode = mBarcode ?: return
        // 矩形の範囲を更新
        val rect = RectF(barcode.boundingBox)
        rect.left = translateX(rect.left)
        rect.top = translateY(rect.top)
        rect.right = translateX(rect.right)
        rect.bottom = translateY(rect.bottom)
        canvas?.drawRect(rect, mRectPaint)
    }

}
