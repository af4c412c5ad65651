/*
 * Callback for choosing a web history as the source and for switching to a new history item.
 */
package com.dranotia.mobile.websource.helpers;

import webhistory.WebHistory;
import webhistory.WebHistoryItem;

public interface WebClipActionListener {
    void onSourceSelected(WebHistory history);
    void onSourceChanged(WebHistoryItem newItem);
}
