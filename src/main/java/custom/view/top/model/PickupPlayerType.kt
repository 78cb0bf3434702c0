/*
 * Each category carries an Int code of the same type as PickupPlayer.position.
 */
package custom.view.top.model

/**
 * [PickupPlayer] は投手とそれ以外で異なるステータスを持つので、投手とその他のタイプを分類するために利用する。
 */
enum class PickupPlayerType(val position: Int) {

    PITCHER(1),
    CATCHER(2),
    INFIELDER(3),
    OUTFIELDER(7),
}
