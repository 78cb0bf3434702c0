/*
 * Combines a player's basic info with optional batting or pitching results into one display model
 * whose fields are all nullable. Each Pair extension fills only its own stat group and leaves the
 * other group null. A third extension maps PlayerInfo to the lighter list-row model.
 */
package custom.view.top.model

data class PickupPlayer(
        // プレイヤー基本情報
        var image: String? = null,
        var name: String? = null,
        var furigana: String? = null,
        var playerNumber: String? = null,
        var position: Int? = null,
        var playerCode: String? = null,

        // 試合結果情報（打者）
        var avg: String? = null,
        var g: String? = null,
        var h: String? = null,
        var hr: String? = null,
        var rbi: String? = null,
        var sb: String? = null,

        // 試合結果情報（投手）
        var era: String? = null,
        var w: String? = null,
        var l: String? = null,
        var hld: String? = null,
        var sv: String? = null)

/**
 * If the batting result is null, every batting stat stays null, including g.
 */
fun Pair<PlayerInfo, ResultBatter?>.toPickupPlayerWithResultBatter() = PickupPlayer(
        image = first.image,
        name = first.name,
        furigana = first.furigana,
        playerNumber = first.playerNumber,
        position = first.position,
        playerCode = first.playerCode,
        avg = second?.avg,
        g = second?.g,
        h = second?.h,
        hr = second?.hr,
        rbi = second?.rbi,
        sb = second?.sb
)

/**
 * Unlike the batter mapping, a missing pitching result gives g the value "-" rather than null,
 * while the other pitching stats stay null.
 */
fun Pair<PlayerInfo, ResultPitcher?>.toPickupPlayerWithResultPitcher() = PickupPlayer(
        image = first.image,
        name = first.name,
        furigana = first.furigana,
        playerNumber = first.playerNumber,
        position = first.position,
        playerCode = first.playerCode,
        g = second?.g ?: "-",
        era = second?.era,
        w = second?.w,
        l = second?.l,
        hld = second?.hld,
        sv = second?.sv
)

/**
 * Copies only the four identity fields and drops image, furigana and all stats.
 */
fun PlayerInfo.toPickupPlayerListItem() = PickupPlayerListItem(
        name = name,
        playerNumber = playerNumber,
        playerCode = playerCode,
        position = position
)
