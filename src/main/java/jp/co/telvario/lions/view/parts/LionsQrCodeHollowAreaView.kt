package jp.co.telvario.lions.view.parts

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * QRコード読み取り枠。LionsQrCodeMaskViewはこの範囲を透過して残す。
 */
class LionsQrCodeHollowAreaView(context: Context, attrs: AttributeSet?) : View(context, attrs)
