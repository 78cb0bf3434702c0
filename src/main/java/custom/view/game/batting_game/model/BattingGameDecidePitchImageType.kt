/*
 * Lists the four pitch types, each given a lowercase snake-case string.
 */
package custom.view.game.batting_game.model

enum class BattingGameDecidePitchImageType(name: String) {
    STRAIGHT_PITCH("straight_pitch"),
    CURVE_PITCH("curve_pitch"),
    SLIDER_PITCH("slider_pitch"),
    FORK_PITCH("fork_pitch")
}
