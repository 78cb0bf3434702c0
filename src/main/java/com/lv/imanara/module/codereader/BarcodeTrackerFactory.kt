/*
 * Gives the MultiProcessor a new BarcodeGraphicTracker for each newly detected barcode. Each
 * tracker gets its own BarcodeGraphic, while every tracker shares the same overlay and listener.
 */
package com.lv.imanara.module.codereader

import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode

class BarcodeTrackerFactory
/**
 * Tracker 取得用のファクトリーコンストラクタ
 * @param mGraphicOverlay グラフィックを生成する対象の GraphicOverlay
 * @param mListener String値を通知するリスナー
 */
internal constructor(
        private val mGraphicOverlay: GraphicOverlay<*>?,
        private val mListener: BarcodeGraphicTracker.OnBarcodeDetectListener? = null
) : MultiProcessor.Factory<Barcode> {

    override fun create(barcode: Barcode): Tracker<Barcode> {
        // A graphic is created only when an overlay was supplied.
        val graphic = if (mGraphicOverlay != null) BarcodeGraphic(mGraphicOverlay) else null
        return BarcodeGraphicTracker(mListener, mGraphicOverlay as GraphicOverlay<BarcodeGraphic>, graphic)
    }
}
