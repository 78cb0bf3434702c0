package custom.view.top.model

/**
 * @param newsCategory:ニュースカテゴリ
 * @param newsTitle:ニュースタイトル
 * @param newsDate:ニュース日時
 * @param newsUrl:ニュースURL
 */
data class NewsItem(
    var newsCategory: String? = null,
    var newsTitle: String? = null,
    var newsDate: String? = null,
    var newsUrl: String? = null,
    var newsTopPicture: String? = null,
    var isTeam: Boolean? = false,
    var isTicket: Boolean? = false,
    var isEvent: Boolean? = false,
    var isClub: Boolean? = false,
    var isGoods: Boolean? = false,
    var isGourmet: Boolean? = false,
    var isFarm: Boolean? = false,
    var isMedia: Boolean? = false,
    var isAcademy: Boolean? = false,
    var isSponsor: Boolean? = false,
    var isSeibu: Boolean? = false,
    var isInfection: Boolean? = false,
    var isCampInformation: Boolean? = false,
    var isLFriend: Boolean? = false,
    var isOther: Boolean? = false
)
