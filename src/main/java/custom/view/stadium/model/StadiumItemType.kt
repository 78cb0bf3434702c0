/*
 * Lists the stadium features a grid cell can stand for. The lowercase string is only a constructor
 * parameter, not a property, so name still returns the constant's own identifier, such as MAP.
 */
package custom.view.stadium.model

enum class StadiumItemType(name: String) {
    MAP("map"),
    SEAT_SEARCH("seat_search"),
    CONTACT_FORM("contact_form"),
    EVENT_CALENDAR("event_calendar"),
    EVENT_INSIDE_DOME("event_inside_dome"),
    PENLIGHT("penlight"),
    GOURMET_INFORMATION("gourmet_information"),
    MOBILE_ORDER("mobile_order"),
    L_POINT_SUPPLEMENTARY_TICKET("l_point_supplementary_ticket"),
    CROWD_CAMERA("crowd_camera"),
    TOILET_AVAILABILITY("toilet_availability"),
    OWNER_RESTAURANT_AVAILABILITY("owner_restaurant_availability"),
    PARKING_SPACE_AVAILABILITY("parking_space_availability"),
    CO2_CONCENTRATION("co2_concentration")
}
