// Stands in for the maker's SDK: where a banner leads.
package com.seldedex.ma2.banner.api

enum class LinkType {
    INTERNAL,
    EXT,
    APP
}
