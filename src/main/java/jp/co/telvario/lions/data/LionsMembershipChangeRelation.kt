/*
 * Immutable pair linking a lionsNumber1 to a related one; both default to empty.
 */
package jp.co.telvario.lions.data

data class LionsMembershipChangeRelation(
    val lionsNumber1: String = "",
    val relatedLionsNumber1: String = "",
)
