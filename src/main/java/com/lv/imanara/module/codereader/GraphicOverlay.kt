/*
 * Draws a set of graphics, given in preview-image coordinates, on top of a camera preview, scaled
 * to this view's size. setCameraInfo records the preview size and facing, and each onDraw turns
 * them into scale factors before asking every graphic to draw. Graphics map their points through
 * translateX and translateY. One lock guards the set, size, facing and factors, so add, remove,
 * clear and setCameraInfo may run off the UI thread; each ends with postInvalidate to schedule a
 * redraw.
 */
package com.lv.imanara.module.codereader

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.vision.CameraSource

/**
 * カメラプレビューの上に検出結果のグラフィックを重ねて描画するビュー。
 * グラフィックの座標はプレビュー画像の座標で、描画時にこのビューの座標に変換する。
 */
class GraphicOverlay<T : GraphicOverlay.Graphic>(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    private val lock = Any()
    private var previewWidth = 0
    private var previewHeight = 0
    private var widthScaleFactor = 1.0f
    private var heightScaleFactor = 1.0f
    private var facing = CameraSource.CAMERA_FACING_BACK
    /**
     * A LinkedHashSet, so graphics draw in insertion order, and adding an equal graphic twice
     * keeps one entry.
     */
    private val graphics = mutableSetOf<T>()

    /**
     * オーバーレイに描画するグラフィック
     */
    abstract class Graphic(private val overlay: GraphicOverlay<*>) {
        abstract fun draw(canvas: Canvas?)

        /** プレビュー画像のx座標をビューの座標に変換する（前面カメラは左右反転） */
        fun translateX(x: Float): Float {
            // For a 640 px wide preview in a 1080 px wide view, the factor is 1.6875 and x = 100
            // maps to 168.75, or to 1080 - 168.75 = 911.25 for the front camera.
            val scaled = x * overlay.widthScaleFactor
            return if (overlay.facing == CameraSource.CAMERA_FACING_FRONT) overlay.width - scaled else scaled
        }

        /** プレビュー画像のy座標をビューの座標に変換する */
        fun translateY(y: Float): Float = y * overlay.heightScaleFactor

        fun postInvalidate() {
            overlay.postInvalidate()
        }
    }

    fun clear() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    fun add(graphic: T) {
        synchronized(lock) { graphics.add(graphic) }
        postInvalidate()
    }

    fun remove(graphic: T) {
        synchronized(lock) { graphics.remove(graphic) }
        postInvalidate()
    }

    /**
     * プレビュー画像のサイズとカメラの向きを設定する
     */
    fun setCameraInfo(previewWidth: Int, previewHeight: Int, facing: Int) {
        synchronized(lock) {
            this.previewWidth = previewWidth
            this.previewHeight = previewHeight
            this.facing = facing
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            // The factors are only set here, so before the first draw, or while a size is 0, the
            // last factors (initially 1.0) stay in use.
            if (previewWidth != 0 && previewHeight != 0) {
                widthScaleFactor = width.toFloat() / previewWidth
                heightScaleFactor = height.toFloat() / previewHeight
            }
            graphics.forEach { it.draw(canvas) }
        }
    }
}
