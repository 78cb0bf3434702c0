/*
 * Sends a RecyclerView back to its first item whenever scrolling brings a later multiple of six to
 * the top.
 */
package custom.helper

import androidx.recyclerview.widget.RecyclerView

class CustomScrollListener(private val layoutManager: SpeedyLinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    companion object {
        private const val ITEM_LIST_SIZE: Int = 6   //客のアイテムリス数
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val firstVisibleItemPosition =
            layoutManager.findFirstVisibleItemPosition()     //第一のアイテムPostion
        // Positions 6, 12 and 18 trigger the jump, but 0 is excluded so resting at the top does
        // not loop.
        if (firstVisibleItemPosition != 0 && firstVisibleItemPosition % ITEM_LIST_SIZE == 0) {
            recyclerView.layoutManager?.scrollToPosition(0)     //滚到头
        }
    }

}
