/*
 * Ignores navigation item selections that arrive within defaultInterval milliseconds (500 by
 * default) of the last accepted one.
 */
package custom.helper

import android.os.SystemClock
import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView

class SafeOnItemSelectedListener(
    private var defaultInterval: Int = 500,
    private val onSafeItemSelected: (MenuItem) -> Boolean) :
    NavigationBarView.OnItemSelectedListener {

    private var lastTimeClicked: Long = 0

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return false
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        // Returns true whatever the callback answers, so an accepted item is shown as selected,
        // while a dropped tap returns false and keeps the current item.
        onSafeItemSelected(item)
        return true
    }
}
