/*
 * Holds one member element of a point inquiry: name, saving point, status and error code. All are
 * strings with defaults for missing elements, and JvmOverloads adds a no-argument constructor.
 */
package jp.co.telvario.lions.api

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "member", strict = false)
class LionsPointSequence @JvmOverloads constructor(
        @field:Element(name = "name", required = false)
        var name: String = "",
        @field:Element(name = "savingPoint", required = false)
        var savingPoint: String = "",
        @field:Element(name = "resultStatus", required = false)
        var resultStatus: String = "1",
        @field:Element(name = "errorCode", required = false)
        var errorCode: String = "")
