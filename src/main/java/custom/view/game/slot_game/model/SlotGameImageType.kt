/*
 * Enumerates the ten kinds of slot-game image, each constructed with a lowercase string label.
 */
package custom.view.game.slot_game.model

enum class SlotGameImageType(name: String) {
    SAITAMA_BLACK("saitama_black"),
    SAITAMA_RED("saitama_red"),
    SEIBU_BLACK("seibu_black"),
    SEIBU_RED("seibu_red"),
    LIONS_BLACK("lions_black"),
    LIONS_RED("lions_red"),
    LEO_MARK("leon_mark"),
    LOGO_MARK("logo_mark"),
    LEO("leo"),
    LINA("lina")
}
