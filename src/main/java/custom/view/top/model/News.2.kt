package custom.view.top.model

/**
 * Arguments are positional in NewsItem order; every is* flag keeps its default false.
 */
fun News.toNewsItem(): NewsItem {
    return NewsItem(newsCategory, newsTitle, newsDate, newsUrl, newsTopPicture)
}
