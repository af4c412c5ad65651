package app.scan.pages

import android.view.MenuItem

/**
 * Also receives clicks on the page context menu items, through onMenuItemClick.
 */
interface PageListener : MenuItem.OnMenuItemClickListener {
    /**
     * Called when the add page button is clicked.
     */
    fun onAddPageClicked()

    /**
     * Called when a page is selected in the adapter.
     */
    fun onPageSelected()
}
