/*
 * Shows one tab of pickup players as a vertical list, picking the tab from an int argument stored
 * under TAB_IDENTIFY_KEY. Player lists come from the TopViewModel owned by the grandparent
 * fragment; each is filtered to this tab's position, sorted by player number and pushed to the
 * adapter. Favorite codes come from the parent fragment's dialog ViewModel, and item taps are sent
 * back to it. The adapter must exist before the collectors start, because both of them write into
 * it.
 */
package custom.view.top.pickup_player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.FragmentPickupPlayerListBinding
import custom.view.top.TopViewModel
import custom.view.top.model.PickupPlayerType
import custom.view.top.pickup_player.adapter.PickupPlayerListAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PickupPlayerListFragment : Fragment() {

    companion object {
        const val TAB_IDENTIFY_KEY = "tab_identify_key"
    }

    private var _binding: FragmentPickupPlayerListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var pickupPlayerListDialogAdapter: PickupPlayerListAdapter

    // Dialog ViewModel
    private val pickupPlayerDialogViewModel: PickupPlayerDialogViewModel by viewModels({ requireParentFragment() })

    /**
     * The ViewModel is looked up two levels up, so this fragment must be nested inside a fragment
     * that itself has a parent, or requireParentFragment throws.
     */
    private val topViewModel: TopViewModel by viewModels({ requireParentFragment().requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPickupPlayerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs first because the collectors started by setupEvents use the lateinit adapter
        // it creates.
        init()
        setupEvents()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    private fun init() {
        setupRecyclerView()
    }

    private fun setupEvents() {
        observeViewModel()
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the lifecycle falls below STARTED and relaunched
            // when it returns, so each restart collects the flows again.
            this@PickupPlayerListFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    onPickupPlayerListItemsChange()
                }
                launch {
                    onFavoritePickupPlayerCodeListChange()
                }
            }
        }
    }

    private suspend fun onPickupPlayerListItemsChange() {
        topViewModel.pickupPlayerListItems.collectLatest { list ->
            when(arguments?.getInt(TAB_IDENTIFY_KEY)) {
                PickupPlayerType.PITCHER.position -> {
                    // Sorting by the number as an Int gives numeric order, so "10", "2" and null
                    // sort as null, 2, 10; a non-numeric number throws.
                    list?.filter { it.position == PickupPlayerType.PITCHER.position }?.sortedBy { it.playerNumber?.toInt() }
                }
                PickupPlayerType.CATCHER.position -> {
                    list?.filter { it.position == PickupPlayerType.CATCHER.position }?.sortedBy { it.playerNumber?.toInt() }
                }
                PickupPlayerType.INFIELDER.position -> {
                    list?.filter { it.position == PickupPlayerType.INFIELDER.position }?.sortedBy { it.playerNumber?.toInt() }
                }
                else -> {
                    list?.filter { it.position == PickupPlayerType.OUTFIELDER.position }?.sortedBy { it.playerNumber?.toInt() }
                }
            }?.let { it ->
                pickupPlayerListDialogAdapter.setPickupPlayerList(
                    it.toMutableList()
                )
            }
        }
    }

    private suspend fun onFavoritePickupPlayerCodeListChange() {
        // Each emitted favorite code list is handed to the adapter as is.
        pickupPlayerDialogViewModel.updatedFavoritePickupPlayerCodeList.collectLatest { list ->
            pickupPlayerListDialogAdapter.setFavoritePickupPlayerCodeList(list)
        }
    }

    private fun setupRecyclerView() {
        pickupPlayerListDialogAdapter = PickupPlayerListAdapter {
            // Tapped items are forwarded to the dialog ViewModel, not handled here.
            pickupPlayerDialogViewModel.onClickPickupPlayerListItem(it)
        }
        binding.rvPickupPlayer.let { rv ->
            val decoration = DividerItemDecoration(rv.context, DividerItemDecoration.VERTICAL)
            // Replaces the default divider drawable of the vertical decoration before it is
            // attached.
            decoration.setDrawable(rv.resources.getDrawable(R.drawable.lion_home_pickup_player_divider, null))
            rv.layoutManager = LinearLayoutManager(
                requireContext(), LinearLayoutManager.VERTICAL, false
            )
            rv.adapter = pickupPlayerListDialogAdapter
            rv.addItemDecoration(decoration)
        }
    }
}
