/*
 * Backs a web history screen with observable flags and text fields for data binding, groups
 * history entries under day headers, and filters them by a search string. Load and clear requests
 * go straight to the repository, and results come back through the caller's callbacks rather than
 * through this view model's fields. The clear button click is forwarded through onClickClear for
 * the view to observe.
 */
package history2

import android.app.Application
import android.content.Context
import android.text.format.DateFormat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import com.dranotia.mobile.websource.helpers.RelativeDateChecks
import event.SingleLiveEvent
import webhistory.WebHistoryItem
import webhistory.WebHistory
import webhistory.WebHistoryCallbacks
import webhistory.WebHistoryRepository
import java.util.Date
import ui.resources.ResourceIds

class WebHistoryViewModel(
        application: Application,
        webHistoryRepository: WebHistoryRepository)
    : AndroidViewModel(application) {

    private var _webHistoryRepository: WebHistoryRepository = webHistoryRepository
    val isForSearching = ObservableBoolean()
    val showList = ObservableBoolean()
    val showEmptyView = ObservableBoolean()
    val showBottomView = ObservableBoolean()
    val selectedUrl = ObservableField<String>()
    val searchText = ObservableField<String>()
    val onClickClear = SingleLiveEvent<Void>()

    /**
     * Today and yesterday come from string resources; any other timestamp gets a pattern like
     * "Monday, 3 March" with no year, so the same date in different years gets the same label.
     */
    private fun formatDayLabel(date: Long, context: Context): String {
        return when {
            RelativeDateChecks.isToday(date) -> context.getString(ResourceIds.WebPagePrint_Today)
            RelativeDateChecks.isYesterday(date) -> context.getString(ResourceIds.WebPagePrint_Yesterday)
            else -> DateFormat.format("EEEE, d MMMM", Date(date)).toString()
        }
    }

    // Inserts a header item before the first entry of each day.
    fun buildHistoryItems(webHistories: List<WebHistory>,
                          context: Context): ArrayList<WebHistoryItem> {
        val items = arrayListOf<WebHistoryItem>()
        // A header is added whenever an entry's label differs from the previous entry's, so labels
        // Today, Today, Yesterday give header, entry, entry, header, entry. The list is not sorted
        // here, so a day that reappears after another day gets a second header.
        var lastDay = ""
        for (webHistory in webHistories) {
            val day = formatDayLabel(webHistory.date, context)
            if (lastDay != day) {
                items.add(WebHistoryItem(null, true, day))
                lastDay = day
            }
            items.add(WebHistoryItem(webHistory, false, lastDay))
        }
        return items
    }


    fun filterHistories(searchText: String, webHistories: ArrayList<WebHistory>): ArrayList<WebHistory> {
        val filteredItems = arrayListOf<WebHistory>()
        for (webHistory in webHistories) {
            // The match is a case-insensitive substring test on the title or the URL, so an empty
            // search text keeps every entry.
            if (webHistory.title.lowercase().contains(searchText.lowercase()) ||
                    webHistory.url.lowercase().contains(searchText.lowercase())) {
                filteredItems.add(webHistory)
            }
        }
        return filteredItems
    }


    fun fireClearClick() {
        onClickClear.call()
    }

    fun loadHistories(callback: WebHistoryCallbacks.CountCallback) {
        _webHistoryRepository.loadAll(callback)
    }
    fun loadHistoryPage(limit: Int, callback: WebHistoryCallbacks.CountCallback) {
        _webHistoryRepository.loadRecent(limit, callback)
    }
    fun loadHistoriesBetween(startTime: Long, endTime: Long, callback: WebHistoryCallbacks.CountCallback) {
        _webHistoryRepository.loadBetween(startTime, endTime, callback)
    }

    fun clearHistories(callback: WebHistoryCallbacks.HistoryClearCallback) {
        _webHistoryRepository.clearAll(callback)
    }
}
