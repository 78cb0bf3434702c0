/*
 * Installs a SafeClickListener with its 1000 ms default, replacing the View's previous click
 * listener.
 */
@file:JvmName("SafeClickListenerKt")

package custom.helper

import android.view.View

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
