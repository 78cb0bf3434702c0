package custom.view.game.batting_game.model

/**
 * One pitch type's image resource IDs for its normal, selected and unselected states.
 */
data class BattingGameDecidePitchImageItem(
    val type: BattingGameDecidePitchImageType,
    val imageNormalResId: Int,
    val imageSelectedResId: Int,
    val imageUnselectedResId: Int
)
