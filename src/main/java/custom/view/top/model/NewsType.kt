/*
 * Names the news categories: ALL, plus one constant for each NewsItem flag.
 */
package custom.view.top.model

enum class NewsType {
    ALL, TEAM, TICKET, EVENT, CLUB, GOODS, GOURMET, FARM, MEDIA, ACADEMY, SPONSOR, SEIBU, INFECTION, CAMP_INFORMATION, L_FRIEND, OTHER
}
