/*
 * Gives ViewPager2 one PickupPlayerListFragment per PickupPlayerType value. Each fragment learns
 * its type position through the "tab_identify_key" argument.
 */
package custom.view.top.pickup_player.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import custom.view.top.model.PickupPlayerType
import custom.view.top.pickup_player.PickupPlayerListFragment

class PickupPlayerTypeAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        // The page count follows the enum size, so it must stay in step with the when branches in
        // createFragment.
        return PickupPlayerType.values().size
    }

    override fun createFragment(position: Int): Fragment {
        // Positions 0 to 2 map to pitcher, catcher and infielder. Any other position, such as 3,
        // falls through to outfielder.
        val tabPosition = when (position) {
            0 -> PickupPlayerType.PITCHER.position
            1 -> PickupPlayerType.CATCHER.position
            2 -> PickupPlayerType.INFIELDER.position
            else -> PickupPlayerType.OUTFIELDER.position
        }
        // The tab goes in the arguments Bundle, so a recreated fragment can still read it.
        val args = Bundle()
        args.putInt("tab_identify_key", tabPosition)
        val fragment = PickupPlayerListFragment()
        fragment.arguments = args
        return fragment
    }
}
