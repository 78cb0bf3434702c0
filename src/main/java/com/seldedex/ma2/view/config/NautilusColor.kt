/*
 * Turns the hex color strings of a NautilusUiConfig into Android color ints, with helpers for
 * alpha and for tinting the back arrow. Every getter runs Color.parseColor again on each access,
 * so a changed config shows up at once. A malformed string throws IllegalArgumentException where
 * the color is used. The status bar color is derived from the top bar color instead of being
 * configured.
 */
package com.seldedex.ma2.view.config

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable

import androidx.appcompat.R
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat

import com.seldedex.ma2.view.NautilusView

class NautilusColor(
    private val config: NautilusUiConfig
) {

    companion object {

        /**
         * Keeps the RGB and forces full opacity, e.g. 0x80FF0000 becomes 0xFFFF0000.
         */
        fun deleteAlphaChannel(argb: Int): Int {
            return Color.rgb(
                Color.red(argb), Color.green(argb), Color.blue(argb)
            )
        }

        /**
         * Maps the alpha byte to 0..1, e.g. 0x80 gives 128/255 ≈ 0.502.
         */
        fun getDimAmount(argb: Int): Float {
            val alpha = (argb shr 24) and 0xff
            return alpha / 255f
        }

        /**
         * With no color passed, the tint comes from NautilusView.color.onTopBar.
         */
        fun getNavigationBackArrowDrawable(
            resources: Resources,
            argb: Int = NautilusView.color.onTopBar
        ): Drawable? = ResourcesCompat
            .getDrawable(resources, R.drawable.abc_ic_ab_back_material, null)
            ?.also {
                DrawableCompat.wrap(it)
                DrawableCompat.setTint(it, argb)
            }
    }

    // A colors
    val topBar get() = Color.parseColor(config.topBarColor)
    /**
     * Darkens the top bar color by shifting hue down 6 degrees and lightness down 0.09, each
     * clamped at zero; e.g. HSL(210, s, 0.50) becomes HSL(204, s, 0.41).
     */
    val statusBar: Int get() {
        val hsl: FloatArray = floatArrayOf(0f, 0f, 0f)
        ColorUtils.colorToHSL(topBar, hsl)
        hsl[0] = Math.max((0).toFloat(), hsl[0] - 6)
        hsl[2] = Math.max((0).toFloat(), hsl[2] - 0.09f)
        return ColorUtils.HSLToColor(hsl)
    }

    val onTopBar get() = Color.parseColor(config.onTopBarColor)
    fun getPrimary() = Color.parseColor(config.primaryColor)
    fun getOnPrimary() = Color.parseColor(config.onPrimaryColor)
    fun getOnPrimaryContainer() = Color.parseColor(config.onPrimaryColorContainer)
    fun getFocus() = Color.parseColor(config.focusColor)

    val foundation get() = Color.parseColor(config.foundationColor)
    fun getFoundationLow() = Color.parseColor(config.foundationColorLow)
    val onFoundation get() = Color.parseColor(config.onFoundationColor)
    fun getOnFoundationLow() = Color.parseColor(config.onFoundationColorLow)
    val onFoundationModestText get() = Color.parseColor(config.onFoundationColorModestText)
    fun getOnFoundationModestComponent() = Color.parseColor(config.onFoundationColorModestComponent)
    val onFoundationModestSeparateThin get() = Color.parseColor(
        config.onFoundationColorModestSeparateThin
    )

    fun getOnFoundationModestSeparateBold() = Color.parseColor(
        config.onFoundationColorModestSeparateBold
    )

    fun getOnFoundationModestSeparateText() = Color.parseColor(
        config.onFoundationColorModestSeparateText
    )

    fun getShadow() = Color.parseColor(config.shadowColor)

    fun getOverlayDeep() = Color.parseColor(config.overlayColorDeep)
    fun getOverlayDark() = Color.parseColor(config.overlayColorDark)

    // B
    fun getAccent() = Color.parseColor(config.accent)
    fun getOnAccent() = Color.parseColor(config.onAccent)
    fun getDisable() = Color.parseColor(config.disable)
    fun getOnDisable() = Color.parseColor(config.onDisable)

    // C
    fun getTextLink() = Color.parseColor(config.textLinkColor)
}
