/*
 * Lets the user reorder scan pages in a grid and saves that order back to the activity-scoped view
 * model. The adapter is attached to the grid through an ItemTouchHelper and reports changes
 * through a callback that sets the view model's dirty flag, which onStart resets to false each
 * time the fragment starts. Saving renumbers the adapter's pages from 1, appends a fresh
 * placeholder page and replaces the shared list before navigating up. Cancel navigates up without
 * writing anything.
 */
package com.dranotia.mobile.scanui.preview.reorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import app.scan.binding.FragmentScanPreviewReorderBinding
import app.scan.pages.ScanPage
import app.ui.ReorderTouchCallback
import reordering.ScanPreviewReorderAdapter
import app.scan.ui.ScanPreviewViewModel

/**
 * Provides UI to reorder scan pages.
 */
internal class ScanPreviewReorderFragment : Fragment() {

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: FragmentScanPreviewReorderBinding
    private val viewModel: ScanPreviewViewModel by activityViewModels()
    private var touchHelper: ItemTouchHelper? = null

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScanPreviewReorderBinding.inflate(inflater, container, false)
        // Hands the view model to the layout's data-binding expressions.
        binding.setViewModel(viewModel)

        // Add click listener for cancel button
        binding.cancelButton.setOnClickListener {
            findNavController().navigateUp()
        }

        val adapter = ScanPreviewReorderAdapter(ScanPreviewReorderAdapter.Callbacks {
            // The adapter's callback value goes straight into the shared dirty flag.
            viewModel.dirty.set(it)
        })

        binding.gridScanItems.adapter = adapter
        touchHelper = ItemTouchHelper(ReorderTouchCallback(adapter))
        touchHelper?.attachToRecyclerView(binding.gridScanItems)

        // Add click listener for delete/save button
        binding.deleteButton.setOnClickListener {
            onSaveOrderClick(adapter, it)
        }

        return binding.root
    }

    /**
     * Runs on every start, not only on first creation, so the flag is reset each time the screen
     * becomes visible again.
     */
    override fun onStart() {
        super.onStart()

        // Clear dirty flag
        viewModel.dirty.set(false)
    }

    private fun onSaveOrderClick(adapter: ScanPreviewReorderAdapter, view: View) {
        // Update page numbers to match newly sorted array list
        val list = ArrayList<ScanPage>()

        // With items C, A, B this sets pageNum 1, 2 and 3 on those same objects; if items is null,
        // the list holds only the placeholder.
        adapter.items?.forEachIndexed { i, scanPage ->
            scanPage.pageNum = i + 1
            list.add(scanPage)
        }
        // Add new page placeholder at end of list
        list.add(ScanPreviewViewModel.getNewPage())

        // Replacing the value lets observers of pages receive the new order.
        viewModel.pages.value = list

        findNavController().navigateUp()
    }
}
