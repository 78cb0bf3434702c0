/*
 * Sets a SafeOnItemSelectedListener with its 500 ms default as the bar's selection listener, so
 * rapid repeat taps are dropped.
 */
@file:JvmName("SafeOnItemSelectedListenerKt")

package custom.helper

import com.google.android.material.navigation.NavigationBarView
import android.view.MenuItem

fun NavigationBarView.setSafeOnItemSelectedListener(onSafeItemSelected: (MenuItem) -> Boolean) {
    val safeItemSelectedListener = SafeOnItemSelectedListener {
        onSafeItemSelected(it)
    }
    setOnItemSelectedListener(safeItemSelectedListener)
}
