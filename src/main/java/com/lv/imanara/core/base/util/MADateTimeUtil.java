/*
 * Parses and formats date-time strings in Japan time with Joda-Time. Every parse goes through
 * convertFromJSTString, which reads the text as Asia/Tokyo local time. The JST formatters go
 * through convertToJSTString, which first moves the instant into Asia/Tokyo. The public methods
 * mostly just pick one of the pattern constants. Both helpers return null rather than throw on
 * null, empty, wrong-length or unparseable input. The string-to-string converters chain a parse
 * into a format, so a bad input string comes back as null.
 */
package com.lv.imanara.core.base.util;

import android.text.TextUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class MADateTimeUtil {
    /**
     * Pattern length matters: convertFromJSTString rejects input whose length differs from the
     * pattern's, which is 14 characters for this one.
     */
    public static final String DATE_TIME_FORMAT_FULL_STRING_JST = "yyyyMMddHHmmss";
    public static final String DATE_TIME_FORMAT_HHmm_STRING_JST = "H:mm";
    public static final String DATE_TIME_FORMAT_STRING_JST = "yyyyMMddHHmm";
    public static final String DATE_FORMAT_STRING_JST = "yyyyMMdd";
    public static final String DATE_TIME_FORMAT_FULL_DATE_STRING_JST = "yyyyMMdd HHmmss";
    /**
     * The Japanese characters are not pattern letters, so Joda treats them as literal text. The
     * pattern is 17 characters long, so "2012年02月06日11時32分" fits, but "2012年2月6日11時32分" (15) is
     * rejected by the length check.
     */
    public static final String TIME_PATTERN_STRING_JST = "yyyy年MM月dd日HH時mm分";
    /**
     * E prints the short weekday name in the default locale, e.g. "2012年2月6日(月) 11:32" under a
     * Japanese locale.
     */
    public static final String DATE_TIME_PRESENTATION_FORMAT_FULL_STRING_JST = "yyyy年M月d日(E) H:mm";
    /**
     * Shared by all parsing and JST formatting here, so values read and written are interpreted in
     * the same zone.
     */
    public static final DateTimeZone DATE_TIME_ZONE_JST = DateTimeZone.forID("Asia/Tokyo");

    /**
     * 日本時間で現在時刻を取得する
     */
    public static DateTime nowJSTDateTime() {
        // Same instant as the system clock, only viewed in Tokyo time, so fields such as
        // getHourOfDay give Japan local values.
        return new DateTime().withZone(DATE_TIME_ZONE_JST);
    }

    /**
     * 日本時間で保持された{@link DateTime}を解析し{@link DateTime}で返却する
     * 日本時間の時間文字列の例：20120206113221
     *
     * @param dateTimeString yyyyMMddHHmmss形式の日本時間の時間
     *
     * @return 日本時間を示す{@link DateTime}
     */
    public static DateTime convertFromJSTyyyyMMddHHmmss(final String dateTimeString) {
        return convertFromJSTString(
                dateTimeString,
                DATE_TIME_FORMAT_FULL_STRING_JST);
    }

    /**
     * {@link DateTime}を日本時間YYYYMMddHHmmss形式の{@link String}に変換する
     *
     * @param dateTime 変換対象の{@link DateTime}
     *
     * @return 日本時間を保持した{@link String}
     */
    public static String convertToJSTyyyyMMddHHmmss(final DateTime dateTime) {
        return convertToJSTString(dateTime, DATE_TIME_FORMAT_FULL_STRING_JST);
    }

    public static String convertToJSTyyyyMMdd_HHmmss(final String dateTimeString) {
        // For "20120206113221" this yields "20120206 113221"; a null parse result passes through
        // convertToJSTString as null.
        DateTime dateTime = convertFromJSTyyyyMMddHHmmss(dateTimeString);

        return convertToJSTString(dateTime, DATE_TIME_FORMAT_FULL_DATE_STRING_JST);
    }

    /**
     * 日本時間yyyyMMddHHmmss形式の{@link String}を日本時間yyyyMMdd形式の{@link String}に変換する
     *
     * @param dateTimeString 変換対象のyyyyMMddHHmmss形式の時刻
     *
     * @return 日本時間を保持した{@link String}
     */
    public static String convertToJSTyyyyMMdd(final String dateTimeString) {
        DateTime dateTime = convertFromJSTyyyyMMddHHmmss(dateTimeString);
        // For "20120206113221" this yields "20120206"; the time part is dropped, not rounded.
        return convertToJSTString(dateTime, DATE_FORMAT_STRING_JST);
    }



    /**
     * 渡された{@link DateTime}が現在日時より先の時刻かどうか判定する
     *
     * @param dateTime 判定対象の{@link DateTime}
     *
     * @return {@code true}ならば{@code dateTime}が現在日時より先
     */
    public static boolean isFutureDateTime(final DateTime dateTime) {
        if (dateTime == null) {
            return false;
        }

        // isAfterNow is strict, so a time equal to the current instant is not counted as future.
        if (dateTime.isAfterNow()) {
            return true;
        }
        return false;
    }

    /**
     * JSTで表記された時刻をパースしDateTimeに変換する
     *
     * @param dateTimeString JSTで表記された時刻
     * @param dateTimeFormat dateTimeStringのフォーマット
     *
     * @return JSTで表記された時刻
     */
    private static DateTime convertFromJSTString(
            final String dateTimeString, final String dateTimeFormat) {
        if (TextUtils.isEmpty(dateTimeString)) {
            return null;
        }
        if (TextUtils.isEmpty(dateTimeFormat)) {
            return null;
        }

        /** フォーマットと文字列の長さが一致しなければnull（フォーマットに合っているかのチェックは含まないので注意）*/
        if (dateTimeFormat.length() != dateTimeString.length()) {
            return null;
        }

        DateTime dateTime = null;
        try {
            // Attaching the zone makes the parsed fields count as Tokyo local time. For example,
            // "20120206113221" becomes 2012-02-06T11:32:21+09:00 whatever the device zone is.
            DateTimeFormatter dateTimeFormatter = DateTimeFormat
                    .forPattern(dateTimeFormat).withZone(DATE_TIME_ZONE_JST);
            dateTime = DateTime.parse(dateTimeString, dateTimeFormatter);
        } catch (Throwable t) {
            // Parse failures, such as "20121306000000" with month 13, become null instead of
            // propagating.
            dateTime = null;
        }

        return dateTime;
    }

    /**
     * {@link DateTime}を日本時間の時間文字列に変換する
     *
     * @param dateTime 変換対象の{@link DateTime}
     * @param dateTimeStringFormat 変換するフォーマットを指定する
     *
     * @return 日本時間を保持した{@link String}
     */
    private static String convertToJSTString(
            final DateTime dateTime, final String dateTimeStringFormat) {
        if (dateTime == null) {
            return null;
        }
        if (dateTimeStringFormat == null) {
            return null;
        }

        String dateTimeString = null;
        try {
            // Converting to Tokyo first means an instant held in another zone prints as Japan
            // local time, e.g. 02:32:21 UTC prints as 11:32:21.
            dateTimeString =
                    dateTime.toDateTime(DATE_TIME_ZONE_JST).toString(dateTimeStringFormat);
        } catch (Throwable t) {
            dateTimeString = null;
        }

        return dateTimeString;
    }

    public static String convertToJSTPresentationDateTimeString(final DateTime dateTime) {
        return convertToJSTString(dateTime, DATE_TIME_PRESENTATION_FORMAT_FULL_STRING_JST);
    }

    /**
     * {@link DateTime}をISO 8601 の日時形式({@link String})に変換する
     *
     * @see org.joda.time.format.ISODateTimeFormat#dateTimeNoMillis()
     *
     * @param dateTime 変換対象の{@link DateTime}
     *
     */
    public static String convertToISODateTimeFormatString(final DateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        DateTimeFormatter dateTimeFormatter = ISODateTimeFormat.dateTimeNoMillis();
        // Unlike the JST formatters, this prints in the DateTime's own zone without converting. A
        // JST value gives "2012-02-06T11:32:21+09:00", with no milliseconds.
        return dateTimeFormatter.print(dateTime);
    }

    /**
     * JSTで表記されたyyyyMMddHHmm形式の時刻をパースし{@link DateTime}に変換する
     *
     * @param dateTimeString JSTで表記された時刻
     *
     * @return 変換した{@link DateTime}
     */
    public static DateTime convertFromJSTyyyyMMddHHmm(final String dateTimeString) {
        // Expects exactly 12 characters, e.g. "201202061132".
        return convertFromJSTString(dateTimeString, DATE_TIME_FORMAT_STRING_JST);
    }

    /**
     * JSTで表記されたyyyyMMdd形式の時刻をパースし{@link DateTime}に変換する
     *
     * @param dateTimeString JSTで表記された時刻
     *
     * @return 変換した{@link DateTime}
     */
    public static DateTime convertFromJSTyyyyMMdd(final String dateTimeString) {
        // Expects exactly 8 characters, e.g. "20120206", which parses as midnight Tokyo time on
        // that day.
        return convertFromJSTString(dateTimeString, DATE_FORMAT_STRING_JST);
    }

    /**
     * JSTで表記された日本語のyyyy年MM月dd日HH時mm分形式の時刻をパースし{@link DateTime}に変換する
     *
     * @param dateTimeString JSTで表記された時刻
     *
     * @return 変換した{@link DateTime}
     */
    public static DateTime convertFromJSTYyyyMMddHHmm4Japanese(final String dateTimeString) {
        return convertFromJSTString(dateTimeString, TIME_PATTERN_STRING_JST);
    }

    public static String convertToJSTPresentationTimeString(final DateTime dateTime) {
        // The hour has no leading zero, so 09:05 prints as "9:05".
        return convertToJSTString(dateTime, DATE_TIME_FORMAT_HHmm_STRING_JST);
    }
}
