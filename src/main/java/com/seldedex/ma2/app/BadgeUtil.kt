/*
 * Records and reads back the last times the general and the coupon notifications were shown, as
 * ISO-8601 strings with an offset, kept under two fixed keys in CoreCryptographyUtilImpl's raw
 * string store. Each setter formats the current instant in the Japan zone and passes it through
 * convertTimeZone before storing. Each getter returns a NautilusZonedDateTime and falls back to
 * the epoch instant when nothing is stored.
 */
package com.seldedex.ma2.app

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.tools.cryptography.CoreCryptographyUtilImpl
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object BadgeUtil {

    private const val LAST_DATE_SHOW_NOTIFICATION = "last_date_show_notification"
    private const val LAST_DATE_SHOW_COUPON_NOTIFICATION = "last_date_show_coupon_notification"
    const val PERSONALIZED_CONTENT_DETAIL = "benefit_individual:"
    const val COMMON_CONTENT_DETAIL = "benefit_app:"
    const val SHOP_CONTENT_DETAIL = "benefit_individual:"
    /**
     * Shared by the setters, the getters and convertTimeZone; Z writes a numeric offset such as
     * +0900, with no colon.
     */
    const val PATTERN_ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssZ"
    const val NOTIFY_PUSH_TYPE = "benefit"
    const val COUPON_PUSH_TYPE = "coupon"
    const val PUSH_BOX_TYPE = "pushbox"

    /*
    * Set the last time open the push
    * */
    fun setLastDateShowNotification() {
        val instance = Calendar.getInstance()
        instance.time = Date()
        val formatter = SimpleDateFormat(PATTERN_ISO_8601, Locale.US)
        // Formatting in the Japan zone makes the wall-clock fields Tokyo time, so convertTimeZone,
        // which keeps those fields and attaches Asia/Tokyo, leaves the instant unchanged.
        val timeZone = TimeZone.getTimeZone("Japan")
        formatter.timeZone = timeZone
        var string = formatter.format(instance.time)
        // convertTimeZone returns null only when parsing fails, and the !! then throws instead of
        // storing a value.
        string = convertTimeZone(string)!!
        CoreCryptographyUtilImpl.putRawString(LAST_DATE_SHOW_NOTIFICATION, string)
    }

    /*
   * Get the last time open the push
   * */
    fun getLastDateShowNotification(): NautilusZonedDateTime {
        val date: NautilusZonedDateTime
        val dateString = CoreCryptographyUtilImpl.getRawString(LAST_DATE_SHOW_NOTIFICATION)
        // Null or empty means no time was ever saved, so the epoch instant (Date(0)) is used as
        // the earliest possible value; no time zone is set on this formatter, so it formats in the
        // device's default zone.
        if (dateString.isNullOrEmpty()) {
            val firstTime = Date(0)
            val formatter = SimpleDateFormat(PATTERN_ISO_8601, Locale.JAPAN)
            val stringFirstTime = formatter.format(firstTime)
            date = NautilusZonedDateTime(stringFirstTime)
        } else {
            date = NautilusZonedDateTime(convertTimeZone(dateString)!!)
        }
        return date
    }

    /*
   * Set the last time open the coupon push
   * */
    fun setLastDateCouponNotification() {
        val instance = Calendar.getInstance()
        instance.time = Date()
        val formatter = SimpleDateFormat(PATTERN_ISO_8601, Locale.US)
        val timeZone = TimeZone.getTimeZone("Japan")
        formatter.timeZone = timeZone
        var string = formatter.format(instance.time)
        string = convertTimeZone(string)!!
        CoreCryptographyUtilImpl.putRawString(LAST_DATE_SHOW_COUPON_NOTIFICATION, string)
    }

    /*
   * Get the last time open the coupon push
   * */
    fun getLastDateShowCouponNotification(): NautilusZonedDateTime {
        val date: NautilusZonedDateTime
        val dateString = CoreCryptographyUtilImpl.getRawString(LAST_DATE_SHOW_COUPON_NOTIFICATION)
        if (dateString.isNullOrEmpty()) {
            val firstTime = Date(0)
            val formatter = SimpleDateFormat(PATTERN_ISO_8601, Locale.JAPAN)
            val stringFirstTime = formatter.format(firstTime)
            date = NautilusZonedDateTime(stringFirstTime)
        } else {
            // The stored coupon string is wrapped as stored, without passing through
            // convertTimeZone.
            date = NautilusZonedDateTime(dateString)
        }
        return date
    }

    /**
     * Keeps the date and wall-clock fields of the input and replaces its offset with Asia/Tokyo,
     * so an input ending 10:00:00+0000 comes back ending 10:00:00+0900, an instant nine hours
     * earlier; input that does not match the pattern returns null.
     */
    fun convertTimeZone(inputDateTimeString: String): String? {
        try {
            // Define the input date-time string format using DateTimeFormatter
            val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            // Parse the date-time string into a LocalDateTime object, dropping the offset
            val localDateTime = LocalDateTime.parse(inputDateTimeString, inputFormatter)
            // Attach the Asia/Tokyo time zone to the LocalDateTime
            val newZonedDateTime = ZonedDateTime.of(localDateTime, ZoneId.of("Asia/Tokyo"))
            // Convert ZonedDateTime back to String using the same format as input
            val outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            return newZonedDateTime.format(outputFormatter)
        } catch (e: Exception) {
            // The parse error is only printed, and control falls through to the null return.
            e.printStackTrace()
        }
        return null
    }
}
