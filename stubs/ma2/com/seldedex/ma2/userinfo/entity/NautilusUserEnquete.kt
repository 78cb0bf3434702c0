// Stands in for the maker's SDK: the user's enquetes (surveys) and answers.
package com.seldedex.ma2.userinfo.entity

data class NautilusUserEnquetes(val enqueteGroupList: List<NautilusUserEnqueteGroup>?)

/** An enquete; the data file gives it without the selected answers. */
data class NautilusUserEnqueteGroup(
    val enqueteId: Int,
    val alias: String?,
    val items: List<NautilusUserEnqueteItem>
)

data class NautilusUserEnqueteItem(
    val enqueteItemId: Int,
    val enqueteItemTitle: String,
    val enqueteItemDescription: String?,
    val enqueteAnswerType: NautilusUserEnqueteAnswerType,
    val selectionItems: List<NautilusUserEnqueteSelectionItem>?,
    val selectedItem: Int?,
    val selectedItems: List<Int>?
)

data class NautilusUserEnqueteSelectionItem(val id: Int?, val name: String?)

enum class NautilusUserEnqueteAnswerType {
    SINGLE_SELECTION,
    MULTIPLE_SELECTION
}

/** The answers to one enquete, as uploaded. */
data class NautilusUserEnqueteAnswerGroup(
    val enqueteId: Int,
    val items: List<NautilusUserEnqueteAnswerItem>
)

data class NautilusUserEnqueteAnswerItem(
    val enqueteItemId: Int,
    val selectedOptionId: Int?,
    val selectedOptionIds: List<Int>?,
    val inputText: String?
)
