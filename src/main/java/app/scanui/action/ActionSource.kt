/*
 * Tells ScanActionAdapter which view-model method to call when an action row is clicked.
 */
package app.scanui.action

enum class ActionSource {
    SCANNER,
    CAMERA,
    PHOTOS
}
