/*
 * Shows the web history screen with a toolbar and a search action, and hands a chosen URL back to
 * the caller as the activity result. Search text is debounced before it reaches the
 * WebHistoryViewModel. The same view model holds the searching flag, which is toggled when the
 * search view attaches or detaches. When the view model's selectedUrl changes, the URL is stored
 * and the activity backs out, returning it with RESULT_OK.
 */
package com.dranotia.mobile.websource.history

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.Observable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.log.FileLogger
import com.dranotia.mobile.common.config.ConfigActivity
import com.dranotia.mobile.websource.helpers.WebHistoryViewModelFactory
import history2.WebHistoryViewModel
import ui.resources.LayoutIds
import resources.MenuIds
import ui.resources.ResourceIds
import ui.resources.ViewIds

/**
 * View web history
 */
class ViewWebHistoryActivity : ConfigActivity(), SearchView.OnQueryTextListener {
    private var actionBar: ActionBar? = null
    private var viewModel: WebHistoryViewModel? = null
    private val TAG = ViewWebHistoryActivity::class.java.simpleName
    private var searchView: SearchView? = null
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    private var selectedUrl: String? = null

    /**
     * Debounces typing. Each change cancels the pending update and schedules a new one 500 ms
     * later, so only the last text within that window reaches the view model. Typing "a" then "b"
     * quickly applies only the "ab" text.
     */
    override fun onQueryTextChange(searchText: String?): Boolean {
        handler?.let { handler ->
            runnable?.let { runnable ->
                handler.removeCallbacks(runnable);
            }
        }
        handler = Handler()
        runnable = Runnable {
            // Clearing the text, as closing the search view does, ends searching.
            viewModel?.isForSearching?.set(!searchText.isNullOrEmpty())
            viewModel?.searchText?.set(searchText)
        }
        handler?.let { handler ->
            runnable?.let { runnable ->
                handler.postDelayed(runnable, 500)
            }
        }

        return true
    }

    /**
     * Returning false lets SearchView perform its default submit action, since filtering already
     * follows the text changes.
     */
    override fun onQueryTextSubmit(searchText: String?): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.view_web_history_activity)
        initConfigViewModel()
        setupToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(MenuIds.web_history_menu, menu)
        searchView = menu?.findItem(ViewIds.search)?.actionView as SearchView
        searchView?.queryHint = getString(ResourceIds.menu_search)
        searchView?.setOnQueryTextListener(this)
        // Expanding the search action attaches its view and enters search mode; collapsing it
        // detaches the view and leaves search mode.
        searchView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                viewModel?.isForSearching?.set(true)
            }

            override fun onViewDetachedFromWindow(v: View) {
                viewModel?.isForSearching?.set(false)
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Calls the superclass directly and skips this class's override, so Up finishes
                // without setting a URL result.
                super.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initConfigViewModel() {
        viewModel = createViewModel(this)
        // A selection made in the list ends the screen: the new URL is kept, and onBackPressed
        // returns it.
        viewModel?.selectedUrl?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                selectedUrl = viewModel?.selectedUrl?.get().toString()
                onBackPressed()
            }
        })
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setTitle(getString(ResourceIds.WebPagePrint_History_Title))
    }

    /**
     * Delegate model creation
     *
     * @param activity activity that owns the model
     * @return [WebHistoryViewModel]
     */
    private fun createViewModel(activity: FragmentActivity): WebHistoryViewModel? {
        FileLogger.verbose(TAG, "model setup");
        val viewModelFactory: WebHistoryViewModelFactory =
            WebHistoryViewModelFactory.getInstance(activity.application)
        // The model is keyed to the activity, so the same instance comes back after a
        // configuration change.
        return ViewModelProviders.of(activity, viewModelFactory).get(
            WebHistoryViewModel::class.java
        )
    }

    override fun onBackPressed() {
        // Without a selection no result is set, and the caller gets the default canceled result.
        // The result must be set before super, which finishes the activity.
        selectedUrl?.let {
                val data = Intent()
                data.putExtra("EXTRA_WEB_URL", selectedUrl)
                setResult(RESULT_OK, data)
        }
        super.onBackPressed()
    }
}
