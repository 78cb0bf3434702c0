/*
 * Maps a ResultSet response to its list of member elements and its envelope status, exposing the
 * first member as pointSequence.
 */
package jp.co.telvario.lions.api

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "ResultSet", strict = false)
class LionsPointResultSet @JvmOverloads constructor(
        @field:ElementList(inline = true, name = "member", required = true)
        var results: List<LionsPointSequence> = mutableListOf(),
        @field:Element(name = "allResultStatus", required = false)
        var allResultStatus: String = "1",
        @field:Element(name = "allErrorCode", required = false)
        var allErrorCode: String = ""
) {
    /**
     * Throws NoSuchElementException when results is empty, so callers need at least one member.
     */
    val pointSequence: LionsPointSequence
        get() = results.first()
}
