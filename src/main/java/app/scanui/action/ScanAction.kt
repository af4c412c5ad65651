/*
 * Holds an action's integer name and icon values and its ActionSource, which outside code can read
 * but never reassign.
 */
package app.scanui.action

class ScanAction(name : Int, iconId : Int, source : ActionSource) {
    var actionName : Int = name
        private set
    var actionIcon : Int = iconId
        private set
    var actionSource : ActionSource = source
        private set
}
