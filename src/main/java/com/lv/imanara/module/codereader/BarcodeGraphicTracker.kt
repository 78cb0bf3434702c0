/*
 * Connects the vision tracker callbacks for one barcode to a single BarcodeGraphic. On first
 * sighting, the graphic takes the tracker id, is added to the overlay, and the listener receives
 * the barcode's display value. Later updates move the graphic, and the graphic leaves the overlay
 * when the barcode goes missing or tracking ends.
 */
package com.lv.imanara.module.codereader

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode
import com.lv.imanara.core.base.util.LogUtil

class BarcodeGraphicTracker internal constructor(
        private val mListener: OnBarcodeDetectListener?,
        private val mOverlay: GraphicOverlay<BarcodeGraphic>,
        private val mGraphic: BarcodeGraphic?
) : Tracker<Barcode>() {

    override fun onNewItem(id: Int, item: Barcode) {
        LogUtil.d("BarcodeGraphicTracker#onNewItem")
        mGraphic?.id = id
        mOverlay.add(mGraphic!!)
        // The listener is notified only here, so it hears once per tracked item rather than on
        // every frame update.
        mListener?.onDetectBarcode(item.displayValue)
    }

    override fun onUpdate(detectionResults: Detector.Detections<Barcode>, item: Barcode) {
        LogUtil.d("BarcodeGraphicTracker#onUpdate")
        mGraphic!!.updateItem(item)
    }

    override fun onMissing(detectionResults: Detector.Detections<Barcode>) {
        LogUtil.d("BarcodeGraphicTracker#onMissing")
        mOverlay.remove(mGraphic!!)
    }

    override fun onDone() {
        LogUtil.d("BarcodeGraphicTracker#onDone")
        mOverlay.remove(mGraphic!!)
    }


    interface OnBarcodeDetectListener {
        fun onDetectBarcode(code: String?)
    }
}
