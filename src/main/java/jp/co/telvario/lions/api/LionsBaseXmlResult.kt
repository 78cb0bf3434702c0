/*
 * Turns the shared status envelope of an XML response, plus one member's status, into a single
 * Status with error code and message. Simple XML fills the envelope fields, and validateResult
 * must run before status, errorCode or errorMessage are read.
 */
package jp.co.telvario.lions.api

import android.text.TextUtils
import com.lv.imanara.core.base.util.LogUtil
import jp.co.telvario.lions.LIONS_MIX_IF_SUCCESS
import jp.co.telvario.lions.Status
import jp.co.telvario.lions.Status.API_ERROR_WITH_MESSAGE
import jp.co.telvario.lions.Status.OTHER_ERROR
import jp.co.telvario.lions.Status.SUCCESS
import org.simpleframework.xml.Element

abstract class LionsBaseXmlResult(
        @field:Element(name = "allResultStatus", required = false)
        var allResultStatus: String = "1",
        @field:Element(name = "allErrorCode", required = false)
        var allErrorCode: String = "",
        @field:Element(name = "allErrorMessage", required = false)
        var allErrorMessage: String = "") {

    /**
     * Stays OTHER_ERROR, with an empty code and message, until validateResult sets it.
     */
    var status: Status = OTHER_ERROR
    var errorCode: String = ""
    var errorMessage: String = ""

    fun validateResult(member: LionsBaseMember): Boolean {
        LogUtil.d(
                "allResultStatus: $allResultStatus" +
                " allErrorCode: $allErrorCode" +
                "resultStatus: ${member.resultStatus}" +
                " errorCode: ${member.errorCode}")

        // Envelope failure wins over member state. For example, envelope success with member
        // failure and an empty member message gives OTHER_ERROR carrying the member's errorCode.
        status = if (allResultStatus == LIONS_MIX_IF_SUCCESS) {
            if (member.resultStatus == LIONS_MIX_IF_SUCCESS) {
                SUCCESS
            } else {
                errorCode = member.errorCode
                errorMessage = member.errorMessage
                if (!TextUtils.isEmpty(errorMessage)) API_ERROR_WITH_MESSAGE else OTHER_ERROR
            }
        } else {
            errorCode = allErrorCode
            errorMessage = allErrorMessage
            if (!TextUtils.isEmpty(errorMessage)) API_ERROR_WITH_MESSAGE else OTHER_ERROR
        }
        // Status stays set as a side effect, and callers get back only whether it is SUCCESS.
        return status == SUCCESS
    }
}
