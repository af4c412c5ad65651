package app.scan2

import java.util.UUID

/**
 * Each instance draws its id from the high 64 bits of a random UUID, so two actions with the same
 * message are still unequal and each counts as a new event.
 */
data class ActionMessage(
    private val id: Long = UUID.randomUUID().mostSignificantBits,
    val message: Message = ActionMessages.actionNone
) {
    /**
     * Gives the action's message; no action has a handler of its own yet.
     */
    operator fun invoke(): Message = message
}
