package jp.co.telvario.lions.api

import jp.co.telvario.lions.LIONS_MIX_IF_ERROR
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * ログインのシーケンス情報（無料会員or有料会員）を格納
 */
@Root(name = "member", strict = false)
class LionsAuthSequence @JvmOverloads constructor(
    @field:Element(name = "memberType", required = false)
    var memberType: String = "",
    @field:Element(name = "resultStatus", required = false)
    var resultStatus: String = LIONS_MIX_IF_ERROR,
    @field:Element(name = "stageId", required = false)
    var stageId: String = "",
    @field:Element(name = "membrNo", required = false)
    var memberNo: String = "",
    @field:Element(name = "dispNo", required = false)
    var dispNo: String = "",
    @field:Element(name = "errorCode", required = false)
    var errorCode: String = "",
)
