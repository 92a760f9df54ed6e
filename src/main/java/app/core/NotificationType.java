/*
 * The two kinds of stored entry: a notification to post, or one to cancel.
 */
package app.core;

public enum NotificationType {
    FCM,
    DISMISS
}
