/*
 * Base for XML member responses, giving them a shared status, error code and message. All three
 * are optional, and a missing status reads as the error value.
 */
package jp.co.telvario.lions.api

import jp.co.telvario.lions.LIONS_MIX_IF_ERROR
import org.simpleframework.xml.Element

abstract class LionsBaseMember @JvmOverloads constructor(
    @field:Element(name = "resultStatus", required = false)
    var resultStatus: String = LIONS_MIX_IF_ERROR,
    @field:Element(name = "errorCode", required = false)
    var errorCode: String = "",
    @field:Element(name = "errorMessage", required = false)
    var errorMessage: String = "",
)
