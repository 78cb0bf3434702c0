/*
 * Defines a closed set of analytics events, one nested class per user action, each a subclass of
 * NautilusAnalyticsEvent that supplies a fixed event name. Most subclasses hold no state and only
 * override eventName, so every instance of such a class reports the same name. A few take
 * constructor arguments and override buildEventProperties. Each of these first calls the base
 * implementation with all six context values passed through unchanged, then writes its own keys
 * into the inherited _eventProperties. Because the class is sealed and all its subclasses are
 * nested here, a when over a LionsAmplitudeEvent can be exhaustive without an else branch.
 */
package custom.analytics.event

import com.seldedex.ma2.analytics.EventDateTime
import com.seldedex.ma2.analytics.Latitude
import com.seldedex.ma2.analytics.Longitude
import com.seldedex.ma2.analytics.NautilusAnalyticsEvent
import com.seldedex.ma2.analytics.PreviousEvent
import com.seldedex.ma2.analytics.SegmentId
import com.seldedex.ma2.analytics.SessionId
import com.seldedex.ma2.tools.logging.Plank

/**
 * Amplitude イベントルール
 */
sealed class LionsAmplitudeEvent : NautilusAnalyticsEvent() {

    /**
     * Plain event classes like this one have no fields, so two instances of the same class can
     * differ only in the context values later handed to buildEventProperties.
     */
    class TapSelectSchedule : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap select schedule"
    }

    class TapTicketInSchedule : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap ticket in schedule"
    }

    class TapGameResultInSchedule : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap game result in schedule"
    }

    class TapGameProgressInSchedule : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap game progress in schedule"
    }

    class TapFCEventInSchedule : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap fc event in schedule"
    }

    class TapEventInSchedule : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap event in schedule"
    }

    /**
     * The event name string is the only data this class contributes, so editing it changes the
     * name every instance reports.
     */
    class TapSlotGameStart : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap slot game start"
    }

    class TapAboutSlotGame : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap about slot game"
    }

    class TapConfirmPitchInBattingGame : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap confirm pitch in batting game"
    }

    class TapGuessPitchInBattingGame : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap guess pitch in batting game"
    }

    class TapParticipantRegistration : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap participant registration"
    }

    class TapPickUpPlayer : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap pick up player"
    }

    /**
     * The names are kept as the given list and are only read when properties are built, not when
     * the event is created.
     */
    class TapRegisterPickUpPlayer(private val playerNameList: List<String>) : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap register pick up player"

        /**
         * Builds the base properties first, then adds one key that holds all player names as a
         * single string.
         */
        override fun buildEventProperties(
            previousEvent: PreviousEvent?,
            latitude: Latitude?,
            longitude: Longitude?,
            sessionId: SessionId?,
            eventDateTime: EventDateTime?,
            segmentId: SegmentId?
        ) {
            // The base call comes first so the common context properties are filled in. The custom
            // key is written afterwards, so it is the value that stays if the base ever uses the
            // same key.
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            // joinToString uses a bare comma with no spaces. For example, ["A", "B", "C"] becomes
            // "A,B,C", a one-element list gives just that name, and an empty list gives an empty
            // string.
            val names = playerNameList.joinToString(",")
            // Logs the joined value through Plank.d before storing it. The bracketed tag matches
            // the class name, so the line can be matched to this event.
            Plank.d("[TapRegisterPickUpPlayer] eventProperties: $names")
            // 選手名 is the property key sent with this event, so renaming it changes where the value
            // appears for this event.
            _eventProperties["選手名"] = names
        }
    }

    class TapPlayerDirectory : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap player directory"

    }

    class TapChangeMember : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap change member"
    }

    class TapAddMember : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap add member"
    }

    class TapDeleteMember : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap delete member"
    }

    class TapMyTicketTab : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap my ticket tab"
    }

    class TapMembershipTab : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap membership tab"
    }

    /**
     * The string spells "membercard" as one word while the class name splits it; the string is
     * what gets reported, not the class name.
     */
    class TapDisplayMemberCard : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap display membercard"
    }

    class TapCustomizeDigitalMembership : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap customize digital membership"
    }

    class TapLPointMechanismInMembership : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap lpoint mechanism in membership"
    }

    class TapPointHistoryInMembership : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap point history in membership"
    }

    class TapFanclubEventInMembership : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap fanclub event in membership"
    }

    class TapGoodsPurchaseTab : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap goods purchase tab"
    }

    class TapExchangeInStampCard : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap exchange in stamp card"
    }

    class TapViewDescriptionInStampCard : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap view description in stamp card"
    }

    class TapGetStampInStampCard : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap get stamp in stamp card"
    }

    class TapStadiumTab : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap stadium tab"
    }

    class TapEventCalendarInStadiumServices : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap event calendar in stadium services"
    }

    class TapDomeEventInStadiumServices : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap dome event in stadium services"
    }

    class TapMapInStadiumServices : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap map in stadium services"
    }

    class TapParkingStatusInStadiumServices : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap parking status in stadium services"
    }

    class TapToiletStatusInStadiumServices : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap toilet status in stadium services"
    }

    class TapEateryStatusInStadiumServices : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap eatery status in stadium services"
    }

    class TapLPointCouponInStadiumServices : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap lpoint coupon in stadium services"
    }

    class TapSeatSearchInStadiumServices : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap seat search in stadium services"
    }

    class TapMobileOrderInStadiumServices : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap mobile order in stadium services"
    }

    class TapPenlightInStadiumServices : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap penlight in stadium services"
    }

    class TapCrowdedCameraInStadiumServices : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap crowded camera in stadium services"
    }

    class TapGourmetInfoInStadiumServices : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap gourmet info in stadium services"
    }

    class TapContactFormInStadiumServices : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap contact form in stadium services"
    }

    class TapAreaAchievementCertificate : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap area achievement certificate"
    }

    class TapAreaInAchievementCertificateTab : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap area in achievement certificate tab"
    }

    /**
     * This scan event and the one below share the "tap scan qr" prefix but are separate classes,
     * so each QR target gets its own event name.
     */
    class TapScanQrMobileOrder : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap scan qr mobile order"
    }

    class TapScanQrLPointCoupon : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap scan qr lpoint coupon"
    }

    class TapHamburgerMenu : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap hamburger menu"
    }

    class TapMyPageButton : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap mypage button"
    }

    /**
     * The url is stored unchanged and is not checked for format here.
     */
    class TapNews(private val url: String) : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap news"

        override fun buildEventProperties(
            previousEvent: PreviousEvent?,
            latitude: Latitude?,
            longitude: Longitude?,
            sessionId: SessionId?,
            eventDateTime: EventDateTime?,
            segmentId: SegmentId?
        ) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            // This is written after the base call, so it replaces any same-key entry from the
            // base. TapNewItems uses the same 遷移先URL key, so both events carry their destination
            // under one property name.
            _eventProperties["遷移先URL"] = url
        }
    }

    /**
     * url is non-null while name is nullable, so callers must always supply a destination but may
     * lack a product name.
     */
    class TapNewItems(private val url: String, private val name: String?) : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap new items"

        override fun buildEventProperties(
            previousEvent: PreviousEvent?,
            latitude: Latitude?,
            longitude: Longitude?,
            sessionId: SessionId?,
            eventDateTime: EventDateTime?,
            segmentId: SegmentId?
        ) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["遷移先URL"] = url
            // A null name is sent as an empty string rather than being left out, so every
            // TapNewItems event has a 商品名 entry. For example, name = null gives 商品名 = "".
            _eventProperties["商品名"] = name ?: ""
        }
    }

    /**
     * The icon taps below carry no properties; which icon was tapped is encoded only in the class
     * chosen.
     */
    class TapEventIcon : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap event icon"
    }

    class TapGameIcon : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap game icon"
    }

    class TapNewsList : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap news list"
    }

    class TapStampRally : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap stamp rally"
    }

    /**
     * area is passed through as given; this class does not check it against any list of areas.
     */
    class TapStampRallyArea(private val area: String) : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap stamp rally area"

        override fun buildEventProperties(
            previousEvent: PreviousEvent?,
            latitude: Latitude?,
            longitude: Longitude?,
            sessionId: SessionId?,
            eventDateTime: EventDateTime?,
            segmentId: SegmentId?
        ) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            // 選択されたエリア receives the raw area string, so the caller's wording is exactly what is
            // reported.
            _eventProperties["選択されたエリア"] = area
        }
    }

    class TapFaqInHamburgerMenu : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap faq in hamburger menu"
    }

    class TapContactUsInHamburgerMenu : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap contact us in hamburger menu"
    }

    class TapPrivacyPolicyInHamburgerMenu : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap privacy policy in hamburger menu"
    }

    class TapTermsOfServiceInHamburgerMenu : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap terms of service in hamburger menu"
    }

    class TapKidsProjectInHamburgerMenu : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap kids project in hamburger menu"
    }

    class TapHowToInHamburgerMenu : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap how to in hamburger menu"
    }

    class TapUpdateUserInfoInHamburgerMenu : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap update user info in hamburger menu"
    }

    class TapLogoutInHamburgerMenu : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap logout in hamburger menu"
    }

    /**
     * Unlike the menu items around it, this name has no "in hamburger menu" suffix, so it is
     * reported without any screen context.
     */
    class TapLogin : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap login"
    }

    class TapPrinceHotelsInHamburgerMenu : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap prince hotels in hamburger menu"
    }

    class TapSeibuTravelInHamburgerMenu : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap seibu travel in hamburger menu"
    }

    class TapSeibuRailwayInHamburgerMenu : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap seibu railway in hamburger menu"
    }

    class TapSeibuPrinceClubInHamburgerMenu : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap seibu prince club in hamburger menu"
    }

    class TapScheduleIcon : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap schedule icon"
    }

    /**
     * sns is a free-form string, so the caller decides the exact spelling stored under SNSの種類.
     */
    class TapSnsIcon(private val sns: String) : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap sns icon"

        override fun buildEventProperties(
            previousEvent: PreviousEvent?,
            latitude: Latitude?,
            longitude: Longitude?,
            sessionId: SessionId?,
            eventDateTime: EventDateTime?,
            segmentId: SegmentId?
        ) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["SNSの種類"] = sns
        }
    }

    /**
     * The Boolean records which arrow was tapped, and buildEventProperties maps it to one of two
     * fixed labels.
     */
    class TapScheduleMonth(private val isLeft: Boolean) : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap schedule month"

        override fun buildEventProperties(
            previousEvent: PreviousEvent?,
            latitude: Latitude?,
            longitude: Longitude?,
            sessionId: SessionId?,
            eventDateTime: EventDateTime?,
            segmentId: SegmentId?
        ) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            // isLeft = true yields "左(前月へ)" and false yields "右(次月へ)". There is no third outcome,
            // so any tap that is not marked left is recorded as the next-month button.
            _eventProperties["タップしたボタンの左右"] = if (isLeft) "左(前月へ)" else "右(次月へ)"
        }
    }

    /**
     * The three survey menu events carry no answer; the matching TapSurveyAnswer class records
     * what was chosen.
     */
    class TapSurveyMenu1 : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap survey menu1"
    }

    class TapSurveyMenu2 : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap survey menu2"
    }

    class TapSurveyMenu3 : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap survey menu3"
    }

    /**
     * The three answer classes are identical apart from event name and property key, so each
     * survey's answer lands under its own key. Adding a fourth survey would therefore need a new
     * class with a new key, not a new argument.
     */
    class TapSurveyAnswer1(private val answer: String) : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap survey answer1"

        override fun buildEventProperties(
            previousEvent: PreviousEvent?,
            latitude: Latitude?,
            longitude: Longitude?,
            sessionId: SessionId?,
            eventDateTime: EventDateTime?,
            segmentId: SegmentId?
        ) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            // The answer is stored as given, with no trimming or mapping.
            _eventProperties["アンケート1の回答"] = answer
        }
    }

    class TapSurveyAnswer2(private val answer: String) : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap survey answer2"

        override fun buildEventProperties(
            previousEvent: PreviousEvent?,
            latitude: Latitude?,
            longitude: Longitude?,
            sessionId: SessionId?,
            eventDateTime: EventDateTime?,
            segmentId: SegmentId?
        ) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            // Same pattern as the first survey, but under the survey 2 key, so answers from
            // different surveys never overwrite each other within one event.
            _eventProperties["アンケート2の回答"] = answer
        }
    }

    class TapSurveyAnswer3(private val answer: String) : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap survey answer3"

        override fun buildEventProperties(
            previousEvent: PreviousEvent?,
            latitude: Latitude?,
            longitude: Longitude?,
            sessionId: SessionId?,
            eventDateTime: EventDateTime?,
            segmentId: SegmentId?
        ) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            // Same pattern again, under the survey 3 key.
            _eventProperties["アンケート3の回答"] = answer
        }
    }

    /**
     * These entry taps are separate from TapSlotGameStart and TapBattingGame's in-game taps, so
     * opening a game and starting it are counted as two distinct events.
     */
    class TapSlotGame : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap slot game"
    }

    class TapBattingGame : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "tap batting game"
    }

    /**
     * point is nullable so a result can still be logged when no score was obtained.
     */
    class ShowSlotGameResult(private val point: Int?) : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "show slot game result"

        override fun buildEventProperties(
            previousEvent: PreviousEvent?,
            latitude: Latitude?,
            longitude: Longitude?,
            sessionId: SessionId?,
            eventDateTime: EventDateTime?,
            segmentId: SegmentId?
        ) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            // ポイントが 0 または未取得の場合は「はずれ」
            val result = if (point == null || point == 0) "はずれ" else point.toString()
            // ゲームの結果 is always a string even though the input is an Int. For example, 30 becomes
            // "30" and -1 becomes "-1", because only null and exactly 0 are turned into はずれ.
            _eventProperties["ゲームの結果"] = result
        }
    }

    /**
     * This repeats the slot result logic and uses the same ゲームの結果 key, so the two result events
     * are told apart only by their event names.
     */
    class ShowBattingGameResult(private val point: Int?) : LionsAmplitudeEvent() {
        override val eventName: String
            get() = "show batting game result"

        override fun buildEventProperties(
            previousEvent: PreviousEvent?,
            latitude: Latitude?,
            longitude: Longitude?,
            sessionId: SessionId?,
            eventDateTime: EventDateTime?,
            segmentId: SegmentId?
        ) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            // ポイントが 0 または未取得の場合は「はずれ」
            val result = if (point == null || point == 0) "はずれ" else point.toString()
            // A change to the はずれ rule here does not reach ShowSlotGameResult; the two copies must
            // be edited together to stay consistent.
            _eventProperties["ゲームの結果"] = result
        }
    }
}
