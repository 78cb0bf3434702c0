// Stands in for the maker's SDK: enquetes from the data file; uploaded answers persist in
// app-private storage.
package com.seldedex.ma2.userinfo

import com.seldedex.ma2.core.Ma2
import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteAnswerGroup
import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteAnswerItem
import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteGroup
import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteItem
import com.seldedex.ma2.userinfo.entity.NautilusUserEnquetes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NautilusUserInfo {
    /** The enquetes, each item with the answer uploaded last. */
    suspend fun loadUserEnquetes(): NautilusUserEnquetes = withContext(Dispatchers.IO) {
        NautilusUserEnquetes(Ma2.data().enqueteGroups.map { group ->
            group.copy(items = group.items.map { item ->
                val answer = Ma2.prefs.getString(ANSWER + item.enqueteItemId, null)
                    ?.let { Ma2.gson.fromJson(it, NautilusUserEnqueteAnswerItem::class.java) }
                item.copy(selectedItem = answer?.selectedOptionId, selectedItems = answer?.selectedOptionIds)
            })
        })
    }

    suspend fun uploadUserEnquete(answers: List<NautilusUserEnqueteAnswerGroup>) = withContext(Dispatchers.IO) {
        val editor = Ma2.prefs.edit()
        answers.flatMap { it.items }.forEach { editor.putString(ANSWER + it.enqueteItemId, Ma2.gson.toJson(it)) }
        editor.apply()
    }

    private const val ANSWER = "enquete_answer_"
}

/** Collects the selections for the given enquetes; build() gives the answers to upload. */
class NautilusUserEnqueteUpdater(private val groups: List<NautilusUserEnqueteGroup>?) {
    private val answers = mutableMapOf<Int, NautilusUserEnqueteAnswerItem>()

    fun selectItem(item: NautilusUserEnqueteItem, selectionId: Int) {
        answers[item.enqueteItemId] = NautilusUserEnqueteAnswerItem(item.enqueteItemId, selectionId, null, null)
    }

    fun selectItems(item: NautilusUserEnqueteItem, selectionIds: List<Int>) {
        answers[item.enqueteItemId] = NautilusUserEnqueteAnswerItem(item.enqueteItemId, null, selectionIds, null)
    }

    /** The answered items per enquete; null when nothing was selected. */
    fun build(): List<NautilusUserEnqueteAnswerGroup>? {
        if (groups == null || answers.isEmpty()) return null
        return groups.map { group ->
            NautilusUserEnqueteAnswerGroup(group.enqueteId, group.items.mapNotNull { answers[it.enqueteItemId] })
        }
    }
}
