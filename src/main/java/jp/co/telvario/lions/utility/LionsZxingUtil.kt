/*
 * Turns a member number into a barcode Bitmap with ZXing, choosing the format by length. A
 * 10-digit number gets a leading 0 and a check digit and is drawn as ITF. A 12-character ID is
 * wrapped in start and stop characters and drawn as Codabar. Each image copies the encoded bit
 * matrix into black and white pixels.
 */
package jp.co.telvario.lions.utility

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.ITFWriter
import com.lv.imanara.core.base.util.LogUtil

private const val LIONS_ID_LENGTH = 12
private const val LIONS_STATUS_CARD_NUMBER_LENGTH = 10
private const val START_CHAR = 'a'
private const val STOP_CHAR = 'a'

/**
 * バーコード(ITF/CODABAR)のイメージを生成.
 * @param text         バーコードに含める文字列
 * @param width        生成するバーコードイメージの横幅
 * @param height       生成するバーコードイメージの縦幅
 * @return Bitmap      バーコードイメージ/バーコード生成に失敗した場合はnull
 */
fun generateBarcodeImage(text: String?, width: Int, height: Int): Bitmap? {
    // Null text, any other length, or any failure while encoding gives null.
    return if (text == null) {
        null
    } else try {
        when (text.length) {
            LIONS_STATUS_CARD_NUMBER_LENGTH -> {
                // The leading 0 plus the check digit makes 12 digits, an even count, which ITF
                // needs because it encodes digits in pairs.
                val content = "0$text"
                generateITFImage(content + getITFCheckDigit(content), width, height)
            }
            LIONS_ID_LENGTH -> {
                generateCodaBarImage("$START_CHAR$text$STOP_CHAR", width, height)
            }
            else -> { null }
        }
    } catch (e: Throwable) {
        LogUtil.d("Barcode encoding failed: " + e.message)
        null
    }
}

private fun generateITFImage(contents: String, width: Int, height: Int): Bitmap {
    val bitMatrix = ITFWriter().encode(contents, BarcodeFormat.ITF, width, height)
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
        val offset = y * width
        for (x in 0 until width) {
            pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
        }
    }
    val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    image.setPixels(pixels, 0, width, 0, 0, width, height)
    return image
}

private fun generateCodaBarImage(contents: String, width: Int, height: Int): Bitmap {
    // The Codabar matrix and bitmap are 1.2 times the requested width; for example, 500 becomes
    // 600.
    val bitMatrix = CodaBarWriter().encode(contents, BarcodeFormat.CODABAR, (width * 1.2).toInt(), height)
    val pixels = IntArray((width * 1.2).toInt() * height)
    for (y in 0 until height) {
        val offset = y * (width * 1.2).toInt()
        for (x in 0 until (width * 1.2).toInt()) {
            pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
        }
    }
    val image = Bitmap.createBitmap((width * 1.2).toInt(), height, Bitmap.Config.ARGB_8888)
    image.setPixels(pixels, 0, (width * 1.2).toInt(), 0, 0, (width * 1.2).toInt(), height)
    return image
}

/**
 * Digits at even indexes count three times and those at odd indexes once. For "01234567890", 20 ×
 * 3 + 25 = 85, so the check digit is 10 − 5 = 5. A non-digit character throws
 * NumberFormatException.
 */
fun getITFCheckDigit(contents: String): String {
    val strLen = contents.length
    var cdValue = 0
    for (idx in 0 until strLen) {
        val c = contents[idx]
        if (idx % 2 == 0) {
            cdValue += c.toString().toInt() * 3
        } else {
            cdValue += c.toString().toInt() * 1
        }
    }
    var cd = cdValue % 10
    // A remainder of 0 gives a digit of 0 rather than 10.
    cd = if (cd == 0) {
        0
    } else {
        10 - cd
    }
    return cd.toString()
}
