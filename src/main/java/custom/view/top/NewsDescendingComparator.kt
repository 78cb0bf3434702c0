/*
 * Orders news items newest first by parsing each item's date text on every comparison, so items
 * without a date, or whose text fails to parse, are treated as null.
 */
package custom.view.top

import custom.view.top.model.NewsItem
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import kotlin.comparisons.compareValues

internal class NewsDescendingComparator : Comparator<NewsItem> {
    override fun compare(left: NewsItem, right: NewsItem): Int {
        val rightDate: Date? = right.newsDate?.let {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            return@let try {
                formatter.parse(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        val leftDate: Date? = left.newsDate?.let {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            return@let try {
                formatter.parse(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // Arguments are swapped for descending order: if left is later, rightDate is smaller, so
        // the result is negative and left comes first; compareValues ranks null below any date, so
        // undated items go last.
        return compareValues(rightDate, leftDate)
    }
}
