/*
 * Maps an XML ResultSet holding an overall status, an error code and inline member entries. A
 * missing overall status defaults to the error value.
 */
package jp.co.telvario.lions.api

import jp.co.telvario.lions.LIONS_MIX_IF_ERROR
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * ログイン処理のシーケンス情報を格納する
 */
@Root(name = "ResultSet", strict = false)
class LionsAuthResultSet @JvmOverloads constructor(
    @field:ElementList(inline = true, name = "member", required = true)
    var results: MutableList<LionsAuthSequence> = mutableListOf(),
    @field:Element(name = "allResultStatus", required = false)
    var allResultStatus: String = LIONS_MIX_IF_ERROR,
    @field:Element(name = "allErrorCode", required = false)
    var allErrorCode: String = "",
) {
    /**
     * Returns the first member entry as the login step. first() throws NoSuchElementException when
     * results is empty, as it is after the no-argument constructor.
     */
    fun getLoginSequence(): LionsAuthSequence {
        return results.first()
    }
}
