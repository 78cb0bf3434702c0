/*
 * Orders PickupPlayer entries ascending by playerNumber converted to Int, and compareValues puts a
 * null number before any number.
 */
package custom.view.top

import custom.view.top.model.PickupPlayer

import java.util.Comparator

class InfielderNumberComparator : Comparator<PickupPlayer>{
    /**
     * List<PickupPlayer>のソートに使用する比較関数。
     * 背番号のみソートを行う。
     */
    override fun compare(before: PickupPlayer, after: PickupPlayer): Int {
        return compareValues(before.playerNumber?.toInt(), after.playerNumber?.toInt())
    }
}
