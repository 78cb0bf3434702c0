/*
 * Turns news into display items, sorts them newest first and stores them; a null list stores null.
 */
package custom.view.top

import custom.view.top.model.News
import custom.view.top.model.toNewsItem
import kotlinx.coroutines.flow.update

fun applyNewsList(
    viewModel: TopViewModel,
    list: List<News>?
) {
    viewModel._newsItemList.update {
        list?.map { news -> news.toNewsItem() }?.sortedWith(NewsDescendingComparator())
    }
}
