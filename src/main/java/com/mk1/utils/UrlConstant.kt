/*
 * Holds fixed addresses for ticket, team, event and match-result pages, plus the ".html" and "01"
 * suffix strings.
 */
package com.mk1.utils

object UrlConstant {
    const val URL_LIONS_TICKET = "https://ticket.team.example/event/venue/"
    const val URL_LIONS_TICKET_BASE = "https://ticket.team.example/"
    const val URL_LIONS = "https://www.team.example/"
    const val URL_EVENT = "https://www.team.example/event/"
    const val URL_RESULT_MATCH = "https://www.team.example/gamelive/result/"
    const val CONSTANT_PARAMETERS_HTML = ".html"
    const val CONSTANT_PARAMETERS = "01"
}
