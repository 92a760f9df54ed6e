/*
 * Immutable entry of the notification store, keyed by its id.
 */
package app.core

data class NotificationEntry(
    val id: String,
    val type: NotificationType,
    val action: String?,
    val payload: String,
    val timestamp: Long,
)
