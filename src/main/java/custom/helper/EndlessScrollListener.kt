package custom.helper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(linearLayoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {
    private var previousTotal = 0 // The total number of items in the dataset after the last load
    private var loading = true // True if we are still waiting for the last set of data to load.
    private var currentPage = 0 // The current page number.

    private val mLinearLayoutManager: LinearLayoutManager = linearLayoutManager

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val currentPosition = recyclerView.childCount
        val totalItem = mLinearLayoutManager.itemCount
        val scrollPosition: Int = mLinearLayoutManager.findFirstVisibleItemPosition()

        // A larger item count means the requested page arrived, so loading ends and the new total
        // is recorded.
        if (loading && totalItem > previousTotal) {
            loading = false
            previousTotal = totalItem
        }

        // Example: 20 items with 5 children attached and first visible 15 gives 15 <= 15, which
        // requests the next page.
        if (!loading && (totalItem - currentPosition) <= (scrollPosition + 0)) {
            currentPage++
            onLoadMore(currentPage)
            loading = true
        }
    }

    /**
     * loading is left unchanged here.
     */
    fun resetValues() {
        previousTotal = 0
        currentPage = 0
    }

    abstract fun onLoadMore(currentPage: Int)
}
