/*
 * Wraps one selection item, whose name labels a dropdown row.
 */
package custom.view.survey.model

import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteSelectionItem

data class SurveyItem(val enqueteSelectionItem: NautilusUserEnqueteSelectionItem) {
}
