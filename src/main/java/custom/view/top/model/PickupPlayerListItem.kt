/*
 * Holds the identity fields of one list row, filled by toPickupPlayerListItem.
 */
package custom.view.top.model

data class PickupPlayerListItem(
        var name: String? = null,
        var playerNumber: String? = null,
        var playerCode: String? = null,
        var position: Int? = null
)
