/*
 * Wraps each survey and member-attribute interaction in its matching NautilusBasicAnalyticsEvent
 * and hands it straight to NautilusAnalytics.sendEvent. The object keeps no state, so these calls
 * need no set-up and may come in any order.
 */
package custom.utils

import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent

object AnalyticsUtils {

    /**
     * アンケート回答画面にてキャンセルを押下したときに呼ぶ
     */
    fun sendEventTapSurveyCancel() {
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.TapSurveyCancel())
    }

    /**
     * 会員属性画面にてアンケートの質問とともに登録するボタンを押下したときに呼ぶ
     */
    fun sendEventTapMemberAttributeRegisterWithSurveyQA(
        gender: String?,
        birthday: String?,
        prefecture: String?,
        municipality: String?,
        brandId: Int?,
        manageCode: String?,
        options: List<String>?,
        surveyQA: Map<String, Any>?
    ) {
        // All eight arguments are passed by position, so their order must stay in step with the
        // event constructor's parameters. Null values are forwarded unchanged.
        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.TapMemberAttributeRegisterWithSurveyQA(
                gender,
                birthday,
                prefecture,
                municipality,
                brandId,
                manageCode,
                options,
                surveyQA
            )
        )
    }

    /**
     * アンケート回答画面にて回答を入力して確定を押下したときに呼ぶ
     */
    fun sendEventTapSurveyAnswer(surveyQA: Map<String, Any>) {
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.TapSurveyAnswer(surveyQA))
    }

    /**
     * アンケート回答画面が表示されたときに呼ぶ
     */
    fun sendEventShowSurvey() {
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowSurvey())
    }
}
