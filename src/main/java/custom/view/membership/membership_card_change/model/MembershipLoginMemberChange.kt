/*
 * Holds one member entry; the adapter compares lionNumber1 to hide the delete control.
 */
package custom.view.membership.membership_card_change.model

data class MembershipLoginMemberChange (
    val lionNumber1: String,
    val memberName: String?,
    val stageId: String?,
    val dispNo: String?
)
