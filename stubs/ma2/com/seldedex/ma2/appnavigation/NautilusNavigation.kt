// Stands in for the maker's SDK: routes "prefix" and "prefix:param" paths to registered handlers.
package com.seldedex.ma2.appnavigation

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.tools.logging.Plank
import java.lang.ref.WeakReference

object NautilusNavigation {
    /** The resumed activity; kept up to date from NautilusApp.prepare. */
    internal var resumedActivity: WeakReference<Activity>? = null

    /** Registered paths, e.g. "common_coupon:${coupon_id}", and their handlers. */
    private val routes = mutableMapOf<String, (Activity, Map<String, String>) -> Unit>()

    /**
     * Registers a handler for a path "prefix", "prefix:${name}" or "${name}" (a URL). The handler
     * gets the resumed activity and the parameter by name.
     */
    fun register(path: String, handler: (activity: Activity, params: Map<String, String>) -> Unit) {
        routes[path] = handler
    }

    /**
     * Lets a NautilusBottomNavigationViewHost take the path first (its tabs), then calls the
     * handler whose path matches. Does nothing without a resumed activity or a match.
     */
    fun navigate(path: String) {
        val activity = resumedActivity?.get() ?: return
        if ((activity as? NautilusBottomNavigationViewHost)?.navigate(path) == true) return
        val prefix = path.substringBefore(':')
        val param = if (':' in path) path.substringAfter(':') else null
        for ((pattern, handler) in routes) {
            val name = pattern.substringAfter("\${", "").removeSuffix("}")
            val matches = when {
                pattern.startsWith("\${") -> "://" in path
                param == null -> pattern == path
                else -> pattern.substringBefore(':') == prefix && name.isNotEmpty()
            }
            if (matches) {
                val value = if (pattern.startsWith("\${")) path else param
                handler(activity, if (value == null) emptyMap() else mapOf(name to value))
                return
            }
        }
        Plank.w("navigate: no route for $path")
    }

    /**
     * Adds a tab's destination: the fragment class that the config names for the screen
     * ("screen_fragments"), or an empty fragment.
     */
    fun addFragmentDestination(builder: NavGraphBuilder, screen: String, destId: Int) {
        val destination = builder.provider.getNavigator(FragmentNavigator::class.java).createDestination()
        destination.id = destId
        destination.setClassName(NautilusConfig.fragmentClassName(screen) ?: Fragment::class.java.name)
        builder.addDestination(destination)
    }
}

/** An activity with bottom tabs: opens the tab for a path and tells whether it did. */
interface NautilusBottomNavigationViewHost {
    fun navigate(path: String): Boolean
}
