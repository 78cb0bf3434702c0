// Stands in for the maker's SDK: drawables named in the config.
package com.seldedex.ma2.util.imaging

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object ImagingUtil {
    /** The drawable whose field in the R.drawable class has the name, else the fallback. */
    fun getDrawableFromConfig(context: Context, drawables: Class<*>, name: String, fallback: Int): Drawable? {
        val id = runCatching { drawables.getField(name).getInt(null) }.getOrDefault(fallback)
        return ContextCompat.getDrawable(context, id)
    }
}
