/*
 * Holds one card image's title, id, URL and the time it was granted.
 */
package custom.view.membership.membership_card_change.model

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

data class MembershipCardChange (
    val title: String?,
    val imageId: Int?,
    val imageUrl: String?,
    val grantedDateTime: NautilusZonedDateTime?
)
