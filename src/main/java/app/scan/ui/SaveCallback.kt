/*
 * Callback that receives the file name and the extension chosen for saving a document.
 */
package app.scan.ui

interface SaveCallback {
    fun onSave(filename: String, ext: String)
}
