/*
 * Names the six states a match can be in, NO_GAME through END_GAME.
 */
package custom.view.top.model

enum class MatchStatusType {
    NO_GAME, BEFORE_GAME, STOP_GAME, DURING_GAME, SUSPEND_GAME, END_GAME
}
