/*
 * Member element of a point ticket response. Extending LionsBaseMember lets the base
 * validateResult read its status, code and message.
 */
package jp.co.telvario.lions.api

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "member", strict = false)
class LionsPointTicketSequence @JvmOverloads constructor(
        @field:Element(name = "addPoint", required = false)
        var addPoint: String = "",
        @field:Element(name = "remainPoint", required = false)
        var remainPoint: String = ""): LionsBaseMember()
