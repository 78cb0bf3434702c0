/*
 * Pairs a pitch image type with three drawable ids for its display states.
 */
package custom.view.game.batting_game.model

data class BattingGameDecidePitchImageItem(
    val decidePitchImageType: BattingGameDecidePitchImageType,
    val drawableDefault: Int,
    val drawableSelected: Int,
    val drawableUnselected: Int
)
