// Stands in for the maker's SDK: the lottery list screen (a plain stand-in screen) and its types.
package com.seldedex.ma2.lottery_ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.seldedex.ma2.lottery_ui.viewmodel.NautilusLotteryListViewModel
import com.seldedex.ma2.view.StandInActivity

/** A lottery as the list shows it; the dates are dateTimeStrings. */
data class LotteryForView(
    val lotteryId: Int,
    val lotteryTitle: String?,
    val alias: String?,
    val imagePath: String?,
    val imageAspectRatio: Float?,
    val publishStartDatetime: String,
    val publishEndDatetime: String?,
    val lotteryType: Int?,
    val isRepeat: Boolean,
    val isCompleted: Boolean
)

enum class LotteryRequestType(val typeValue: Int) {
    GET_LOTTERY_LIST(1)
}

/** Implemented by the host activity for the lottery screens (no members are called). */
interface NautilusLotteryDetailActivityIntentCreator

/** Shows NautilusLotteryListViewModel's list: every lottery, or the one it was opened with. */
class LotteryListActivity : StandInActivity() {
    override val screenTitle = "抽選"
    private val viewModel by viewModels<NautilusLotteryListViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.notifyListUpdate.observe(this) {
            list.removeViews(1, list.childCount - 1)
            if (viewModel.lotteryList.isEmpty()) addRow("データがありません")
            viewModel.lotteryList.forEach {
                addRow("${it.lotteryTitle}\n${it.publishStartDatetime} 〜 ${it.publishEndDatetime.orEmpty()}")
            }
        }
        viewModel.fetchLotteryList(intent.getIntExtra(ID, -1).takeIf { it >= 0 })
    }

    companion object {
        private const val ID = "lottery_id"

        fun createIntent(context: Context, lotteryId: Int? = null): Intent =
            Intent(context, LotteryListActivity::class.java).apply { lotteryId?.let { putExtra(ID, it) } }
    }
}
