/*
 * Callback that delivers a list of selected names together with a single name.
 */
package app.scan.ui

interface NameSelectionListener {
    fun onNamesSelected(selectedNames: ArrayList<String>, singleName: String)
}
