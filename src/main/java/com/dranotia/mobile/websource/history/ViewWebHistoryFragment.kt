package com.dranotia.mobile.websource.history

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.log.FileLogger
import app.web.binding.WebHistoryFragBinding
import history.ui.HistoryListAdapter
import history2.WebHistoryViewModel
import java.util.Calendar
import java.util.Date
import webhistory.WebHistory
import webhistory.WebHistoryCallbacks
import com.dranotia.mobile.websource.helpers.SwipeButtonCallback
import com.dranotia.mobile.websource.helpers.SwipeButtonCallback.SwipeButton
import com.dranotia.mobile.websource.helpers.WebHistoryViewModelFactory
import dialog.ClearHistoryDialog
import webhistory.WebHistoryItem
import ui.resources.ColorIds
import ui.resources.ResourceIds
import ui.resources.ViewIds

class ViewWebHistoryFragment : Fragment() {

    companion object {
        private val TAG = ViewWebHistoryFragment::class.java.simpleName
    }

    private lateinit var _activity: FragmentActivity
    private lateinit var _adapter: HistoryListAdapter
    /**
     * The adapter is built on this exact list, so it is only cleared and refilled in place,
     * followed by notifyDataSetChanged().
     */
    private val _historyItems = ArrayList<WebHistoryItem>()
    private val _unfilteredHistories = ArrayList<WebHistory>()
    private val _filteredHistories = ArrayList<WebHistory>()
    private lateinit var _viewModel: WebHistoryViewModel
    private lateinit var _binding: WebHistoryFragBinding
    private var isForSearching = false

    /**
     * Instantiates a view model to be used to manipulate the UI and data.
     *
     * @return The view model that was created.
     */
    private fun createViewModel(activity: FragmentActivity): WebHistoryViewModel {
        FileLogger.verbose(TAG, "")

        // Create a view model that can be used to manage the UI.
        val webHistoryViewModelProvider =
            ViewModelProviders.of(activity, WebHistoryViewModelFactory.getInstance(activity.application))

        return webHistoryViewModelProvider.get(WebHistoryViewModel::class.java)
    }

    /**
     * Removes web history for those that are for a specific period of time. This will call the
     * loadHistoriesBetween() method of the view model to do this operation.
     *
     * @param begin Marks the beginning of the date range.
     * @param end Marks the end of the date range.
     */
    private fun removeHistoryByDateRange(begin: Long, end: Long) {
        // The count is only logged; the displayed list changes through the LiveData observer in
        // setUpObservers.
        _viewModel.loadHistoriesBetween(begin, end,
            object : WebHistoryCallbacks.CountCallback {
            override fun onResult(count: Int) {
                FileLogger.verbose(TAG, "Remove (via date): $count")
            }
        })
    }

    /**
     * Removes all web history. This will call the loadHistories() method of the
     * view model to do this operation.
     */
    private fun removeAllHistory() {
        // The count is only logged; the displayed list changes through the LiveData observer in
        // setUpObservers.
        _viewModel.loadHistories(object : WebHistoryCallbacks.CountCallback {
            override fun onResult(count: Int) {
                FileLogger.verbose(TAG, "Remove (all): $count")
            }
        })
    }

    /**
     * Removes a web history that matches the desired identifier. This will call the
     * loadHistoryPage() method of the view model to do this operation.
     *
     * @param hid The identifier to be matched.
     */
    private fun removeHistoryById(hid: Int) {
        // The count is only logged; the displayed list changes through the LiveData observer in
        // setUpObservers.
        _viewModel.loadHistoryPage(hid, object : WebHistoryCallbacks.CountCallback {
            override fun onResult(count: Int) {
                FileLogger.verbose(TAG, "Remove (via id): $count")
            }
        })
    }

    private fun setUpObservers() {
        FileLogger.verbose(TAG, "")

        val activity = requireActivity()
        // Scoped to the activity, so the same view model instance is returned whenever this
        // fragment's view is recreated.
        _viewModel = createViewModel(activity)

        // Add the web histories to the list for display.
        _viewModel.clearHistories(object : WebHistoryCallbacks.HistoryClearCallback {
            override fun onLoaded(webHistories: LiveData<List<WebHistory>>) {
                // Observes with the activity as lifecycle owner, so updates keep arriving while
                // the activity lives, not just while this fragment's view exists.
                webHistories.observe(_activity, Observer { histories: List<WebHistory>? ->
                    val context = _activity.getApplicationContext()

                    _unfilteredHistories.clear()
                    // Throws if the LiveData emits null.
                    _unfilteredHistories.addAll(histories!!)

                    _historyItems.clear()
                    // While searching, new data is filtered by the current search text so the
                    // visible list keeps matching the query.
                    if (isForSearching) {
                        var filtering = _viewModel.searchText.get() as String
                        _filteredHistories.clear()
                        _filteredHistories.addAll(
                            _viewModel.filterHistories(filtering, _unfilteredHistories)
                        )

                        _historyItems.addAll(
                            _viewModel.buildHistoryItems(_filteredHistories, context)
                        )
                    } else {
                        _historyItems.addAll(
                            _viewModel.buildHistoryItems(_unfilteredHistories, context)
                        )
                    }

                    updateEmptyState()

                    // Notify the change.
                    _adapter.notifyDataSetChanged()
                })
            }
        })

        // Set up the callback.
        val clearBtn = _viewModel.onClickClear
        // The emitted value is ignored; any emission opens the dialog.
        clearBtn.observe(_activity, Observer { _: Void? -> showClearHistoryDialog() })

        _viewModel.searchText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                _historyItems.clear()
                // A null or empty search text falls to the else branch and shows every history.
                if (!(_viewModel.searchText.get() as String?).equals("")
                    && !TextUtils.isEmpty(_viewModel.searchText.get() as CharSequence?)) {
                    _filteredHistories.clear()
                    _filteredHistories.addAll(
                        _viewModel.filterHistories(
                            _viewModel.searchText.get().toString(), _unfilteredHistories
                        )
                    )

                    // Add the web histories to the list for display.
                    _historyItems.addAll(
                        _viewModel.buildHistoryItems(_filteredHistories, _activity.applicationContext)
                    )
                } else {
                    // No search text, so show all web histories.
                    _historyItems.addAll(
                        _viewModel.buildHistoryItems(_unfilteredHistories, _activity.applicationContext)
                    )
                }
                updateEmptyState()
                _adapter.notifyDataSetChanged() // Notify the change.
            }
        })

        _viewModel.isForSearching.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                isForSearching = _viewModel.isForSearching.get()
                // Only leaving search mode refreshes the empty state; entering it waits for the
                // next search text change.
                if (!isForSearching) updateEmptyState()
            }
        })

    }

    /**
     * Needs _viewModel and _activity set first, so this runs after setUpObservers() and
     * onAttach().
     */
    private fun setUpRecyclerView() {
        // Set up the recycler view.
        _adapter = HistoryListAdapter(_historyItems, _activity, _viewModel)
        _binding.historyList.setAdapter(_adapter)

        // Setup SwipeButton
        object : SwipeButtonCallback(getContext(), _binding.historyList) {
            override fun addButtons(underlayButtons: List<SwipeButton>) {
                (underlayButtons as ArrayList<SwipeButton>).add(SwipeButton(this@ViewWebHistoryFragment.context, this@ViewWebHistoryFragment.resources.getString(ResourceIds.document_list_delete), 0, this@ViewWebHistoryFragment.resources.getColor(ColorIds.button_red)) { pos ->
                    removeHistoryById(_historyItems[pos].webHistory?.id!!)
                })
            }
        }
    }

    private fun showClearHistoryDialog() {
        val fragment: ClearHistoryDialog = ClearHistoryDialog.newInstance(Bundle())
        fragment.show(_activity.getSupportFragmentManager(), "")

        fragment.setOnOptionClickListener { v ->
            val cal: Calendar = Calendar.getInstance()
            if (v.getId() == ViewIds.last_hour) {
                // Range is the last 60 minutes, e.g. at 14:30 it runs from 13:30 to 14:30.
                cal.add(Calendar.HOUR_OF_DAY, -1)
                removeHistoryByDateRange(cal.getTime().getTime(), Date().getTime())
            } else if (v.getId() == ViewIds.today) {
                // Resets to local midnight, so the range runs from 00:00 today to now.
                cal.set(Calendar.HOUR_OF_DAY, 0)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                removeHistoryByDateRange(cal.getTime().getTime(), Date().getTime())
            } else if (v.getId() == ViewIds.today_yesterday) {
                cal.set(Calendar.HOUR_OF_DAY, 0)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                // Moves back one day from midnight, e.g. at 14:30 on the 10th the range starts at
                // 00:00 on the 9th; DAY_OF_YEAR rolls over year boundaries.
                cal.add(Calendar.DAY_OF_YEAR, -1)
                removeHistoryByDateRange(cal.getTime().getTime(), Date().getTime())
            } else if (v.getId() == ViewIds.all_time) {
                removeAllHistory()
            }
            // Runs after any option click, including one that matches no option.
            fragment.dismiss()
        }
    }

    /**
     * Determines if the layout's empty view should be shown.
     */
    private fun updateEmptyState() {
        // Any item shows the list and bottom view and hides the empty view.
        if (_historyItems.size > 0) {
            _viewModel.showEmptyView.set(false)
            _viewModel.showList.set(true)
            _viewModel.showBottomView.set(true)
        } else {
            // While searching, an empty result hides the list without showing the empty view.
            if (!isForSearching)
                _viewModel.showEmptyView.set(true)
            _viewModel.showList.set(false)
            _viewModel.showBottomView.set(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Check if we should update the activity instance.
        if (context is Activity) {
            // The cast throws for an Activity that is not a FragmentActivity; any other context
            // leaves _activity uninitialized.
            _activity = context as FragmentActivity
        }
    }

    /**
     * setUpObservers() must run before the binding model and recycler view are set up, since both
     * read _viewModel.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        FileLogger.verbose(TAG, "")

        // Inflate the layout for this fragment.
        _binding = WebHistoryFragBinding.inflate(inflater, container, false)

        // Use this function as preparation to setting up the view model.
        setUpObservers()

        // Set up the binding model.
        _binding.setModel(_viewModel)

        // Set up the recycler view.
        setUpRecyclerView()

        return _binding.getRoot()
    }
}
