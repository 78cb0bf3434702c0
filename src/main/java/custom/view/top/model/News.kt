/*
 * Holds a news record read from JSON through Gson annotations and converts it into the smaller
 * NewsItem.
 */
package custom.view.top.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String that defaults to null.
 */
data class News(@SerializedName("newsCategory")var newsCategory:String?=null,
           @SerializedName("newsTitle")var newsTitle:String?=null,
           @SerializedName("newsText")var newsText:String?=null,
           @SerializedName("newsDate")var newsDate:String?=null,
           @SerializedName("newsUrl")var newsUrl:String?=null,
           @SerializedName("lastUpdated")var lastUpdated:String?=null,
           @SerializedName("newsTopPicture")var newsTopPicture:String?=null,
           @SerializedName("teamCode")var teamCode:String?=null,
           @SerializedName("teamName")var teamName:String?=null
                )

/**
 * Passes five fields by position, so their order must follow NewsItem's parameters; newsText,
 * lastUpdated, teamCode and teamName are left out.
 */
fun News.toNewsItem(): NewsItem {
    return NewsItem(newsCategory, newsTitle, newsDate, newsUrl, newsTopPicture)
}
