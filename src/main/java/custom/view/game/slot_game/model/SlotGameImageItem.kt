/*
 * Pairs a slot-game image type with the drawable resource shown for it.
 */
package custom.view.game.slot_game.model

data class SlotGameImageItem(val type: SlotGameImageType, val imageResId: Int)
