/*
 * Converts a collection area's images into card entries.
 */
@file:JvmName("MembershipCardChangeKt")

package custom.view.membership.membership_card_change.model

import com.seldedex.ma2.collection_card.NautilusCollectionArea

fun NautilusCollectionArea.toMembershipCardList(): List<MembershipCardChange>? {
    // Drops images that lack an id or a granted time, and returns null when imageList is null.
    return this.imageList?.filter { it.imageId != null && it.grantedDateTime != null }?.map {
        MembershipCardChange(
            title = it.title,
            imageId = it.imageId,
            imageUrl = it.url.toString(),
            grantedDateTime = it.grantedDateTime
        )
    }
}
