/*
 * Shows the shared scan pages in a grid where the user marks pages, then writes the unchecked
 * pages back to the activity-scoped view model and navigates up. Each uiState emission toggles the
 * progress overlay and rebuilds the adapter from the current page list. The selection listener
 * enables the cancel button only while at least one page is selected. The cancel button commits
 * the unchecked pages; the delete button clears every page's isDeletable flag and leaves without
 * replacing the list.
 */
package com.dranotia.mobile.scanui.preview.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.scan.binding.FragmentScanPreviewDeleteBinding
import app.scanui.delete.PageSelectionListener
import app.scanui.delete.ScanPreviewDeleteAdapter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.scan.pages.GridSpacingDecoration
import app.scan.ui.ScanPreviewViewModel

/**
 * Provides UI to delete scan pages.
 */
internal class ScanPreviewDeleteFragment : Fragment() {

    private var _adapter: ScanPreviewDeleteAdapter? = null
    /**
     * Throws until setupRecyclerView has run at least once, so onConfirmDeleteClick needs a
     * uiState emission to have happened first.
     */
    private val adapter get() = _adapter!!

    private var _binding: FragmentScanPreviewDeleteBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; it is cleared on view destruction so the
     * fragment does not hold the old view hierarchy.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so a page list written here is the same list other fragments of that
     * activity read.
     */
    private val viewModel: ScanPreviewViewModel by activityViewModels()

    private val pageListener = object : PageSelectionListener {

        // For example, count 3 enables the button at full opacity, while count 0 disables it and
        // dims it to 0.45 alpha.
        override fun onSelectionChanged(count: Int) {
            if (count > 0) {
                binding.cancelButton.isEnabled = true
                binding.cancelButton.alpha = 1.0f
            } else {
                binding.cancelButton.isEnabled = false
                binding.cancelButton.alpha = 0.45f
            }
        }
    }

    private fun onConfirmDeleteClick(view: View) {
        // Set backing data for fragment to filtered pages from adapter
        viewModel.pages.value = viewModel.renumberPages(adapter.getUncheckedPages())

        // Navigating only after the write means the previous screen returns to the updated list.
        findNavController().navigateUp()
    }

    private fun onDeselectAllClick(view: View) {
        val pages = viewModel.pages.value
        // Changes the flag on the existing page objects in place; the pages LiveData itself is not
        // reassigned.
        pages?.map { it.isDeletable = false }

        findNavController().navigateUp()
    }

    private fun setupRecyclerView() {
        // Create and set adapter
        val view = binding.deleteList
        val activity = requireActivity()
        val context = requireContext()
        // A null page list yields an empty grid instead of a failure.
        val pages = viewModel.pages.value ?: emptyList()
        _adapter = ScanPreviewDeleteAdapter(context, pages, pageListener)
        view.adapter = _adapter

        // setupRecyclerView runs on every uiState emission, so this guard keeps the layout manager
        // and spacing decoration from being added more than once.
        if (view.layoutManager == null) {
            view.layoutManager =
                GridLayoutManager(activity, viewModel.gridSpanCount)
            view.addItemDecoration(
                GridSpacingDecoration(
                    viewModel.gridSpanCount,
                    viewModel.gridSpacing,
                    viewModel.includeEdge
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScanPreviewDeleteBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // run the block while this fragment is at least started; it is suspended
        // while the fragment is stopped and continues when it is started again.
        lifecycleScope.launch {
            whenStarted {
                // collect the flowState
                viewModel.uiState.collect {
                    if (it.isLoading) {
                        // INVISIBLE rather than GONE keeps the container's layout space, so the
                        // grid does not shift when loading ends.
                        binding.progressContainer.visibility = View.VISIBLE
                    } else {
                        binding.progressContainer.visibility = View.INVISIBLE
                    }

                    // Repopulate the grid view
                    setupRecyclerView()
                }
            }
        }

        binding.cancelButton.setOnClickListener {
            onConfirmDeleteClick(it)
        }

        binding.deleteButton.setOnClickListener {
            onDeselectAllClick(it)
        }
    }
}
