// Stands in for the maker's SDK: the SDK's own analytics events.
package com.seldedex.ma2.analytics

sealed class NautilusBasicAnalyticsEvent(
    override val eventName: String,
    private val properties: Map<String, Any?> = emptyMap()
) : NautilusAnalyticsEvent() {

    override fun buildEventProperties(
        previousEvent: PreviousEvent?,
        latitude: Latitude?,
        longitude: Longitude?,
        sessionId: SessionId?,
        eventDateTime: EventDateTime?,
        segmentId: SegmentId?
    ) {
        super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
        properties.forEach { (key, value) -> if (value != null) _eventProperties[key] = value }
    }

    class ShowTopPage : NautilusBasicAnalyticsEvent("show top page")
    class TapTermsOfUseOK : NautilusBasicAnalyticsEvent("tap terms of use ok")
    class ShowTermsOfUse : NautilusBasicAnalyticsEvent("show terms of use")
    class TapSurveyCancel : NautilusBasicAnalyticsEvent("tap survey cancel")
    class ShowSurvey : NautilusBasicAnalyticsEvent("show survey")

    class TapPushListHistory(pushId: Int?, title: String?, tag: String) :
        NautilusBasicAnalyticsEvent(
            "tap push list history",
            mapOf("push_id" to pushId, "title" to title, "tag" to tag)
        )

    class TapSurveyAnswer(surveyQA: Map<String, Any>) :
        NautilusBasicAnalyticsEvent("tap survey answer", surveyQA)

    class TapMemberAttributeRegisterWithSurveyQA(
        gender: String?,
        birthday: String?,
        prefecture: String?,
        municipality: String?,
        brandId: Int?,
        manageCode: String?,
        options: List<String>?,
        surveyQA: Map<String, Any>?
    ) : NautilusBasicAnalyticsEvent(
        "tap member attribute register",
        mapOf(
            "gender" to gender,
            "birthday" to birthday,
            "prefecture" to prefecture,
            "municipality" to municipality,
            "brand_id" to brandId,
            "manage_code" to manageCode,
            "options" to options?.joinToString(",")
        ) + surveyQA.orEmpty()
    )
}
