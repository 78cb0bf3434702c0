/*
 * Point ticket response whose single member element carries added and remaining points.
 * validateResult() runs the base checks and copies the points only on success.
 */
package jp.co.telvario.lions.api

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "ResultSet", strict = false)
class LionsPointTicketResult(
        @field:Element(name = "member", required = false)
        var member: LionsPointTicketSequence = LionsPointTicketSequence()
) : LionsBaseXmlResult() {

    var isSuccess = false
    var addPoint: String = ""
    var remainPoint: String = ""

    fun validateResult() {
        if (validateResult(member)) {
            addPoint = member.addPoint
            remainPoint = member.remainPoint
            isSuccess = true
        } else {
            // The points keep their previous values here, which are empty unless an earlier
            // success set them.
            isSuccess = false
        }
    }
}
