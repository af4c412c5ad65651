/*
 * Holds the action Messages in a companion object; only actionNone is exposed, through a getter.
 */
package app.scan2

class ActionMessages {
    companion object {
        private val ACTION_NONE = Message(0, "ACTION.NONE")
        val actionNone get() = ACTION_NONE

        private val ACTION_RETRY = Message(1, "ACTION.RETRY")

        private val ACTION_SCAN = Message(2, "ACTION.SCAN")
    }
}
