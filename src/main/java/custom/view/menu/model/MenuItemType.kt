/*
 * Lists each kind of menu entry, from help and legal pages to questionnaires, logout and
 * group-company links.
 */
package custom.view.menu.model

/**
 * The string argument is a plain constructor parameter, not a property, so each entry's name still
 * returns the constant's own identifier, such as FAQ.
 */
enum class MenuItemType(name: String) {
    HOW_TO_USE("how_to_use"),
    FAQ("faq"),
    TERM_OF_SERVICE("term_of_service"),
    PRIVACY_POLICY("privacy_policy"),
    INQUIRY("inquiry"),
    QUESTIONNAIRE_PLAYER("lion_menu_questionnaire_player"),
    QUESTIONNAIRE_GET_INFO("lion_menu_questionnaire_get_info"),
    QUESTIONNAIRE_VISITOR_TRENDS("lion_menu_questionnaire_visitor_trends"),
    LOG_OUT("log_out"),
    CUSTOMER_INFORMATION_UPDATE("customer_information_update"),
    SEIBU_RAILWAY("seibu_railway"),
    PRINCE_HOTELS_AND_RESORTS("prince_hotels_and_resorts"),
    SEIBU_TRAVEL("seibu_travel"),
    SEIBU_PRINCE_CLUB("seibu_prince_club"),
    CHILDREN_SUPPORT_PROJECT("children_support_project")
}
