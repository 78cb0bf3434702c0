/*
 * Writes the given item list, possibly null, into the view model.
 */
package custom.view.top

import custom.api.Item

fun applyItemList(
    viewModel: TopViewModel,
    list: List<Item>?
) {
    viewModel._itemList.value = list
}
