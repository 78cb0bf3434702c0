package custom.view.stadium.model

/**
 * Row model in which each entry becomes either a title row or one icon grid.
 */
sealed class StadiumItem {

    data class StadiumItemHeader(
        val headerTitle: String
    ) : StadiumItem()

    data class StadiumItemContentList(
        val itemContentList: List<StadiumItemContent>
    ) : StadiumItem()
}
