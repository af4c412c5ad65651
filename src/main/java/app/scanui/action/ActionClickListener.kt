package app.scanui.action

/**
 * Told which add-page action (scanner, camera or photos) was tapped.
 */
fun interface ActionClickListener {
    fun onActionClick(action: ScanAction)
}
