/*
 * Background worker that replays stored notification entries in the store's order, oldest
 * timestamp first. A notification entry is posted with the title and alert text from its JSON
 * payload. A dismiss entry cancels the notification whose id the payload names. Each entry is
 * deleted only after it has been handled, so if a payload fails to parse, the exception ends the
 * run and that entry and everything after it stay stored. The worker reports success once every
 * entry has been handled.
 */
package com.onesignal.notifications.internal.ingress

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core.NotificationType
import org.json.JSONObject

class NotificationIngressDrainWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val store = NotificationStore.get(applicationContext)
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (entry in store.readAll()) {
            val payload = JSONObject(entry.payload)
            when (entry.type) {
                NotificationType.FCM -> {
                    // Notification channels exist only from API 26, and the lookup skips creating
                    // the channel once it is there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
                        manager.createNotificationChannel(
                            NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT),
                        )
                    }
                    // optString returns an empty string for a missing key, so a payload without
                    // title or alert still builds a notification with blank text.
                    val notification =
                        NotificationCompat
                            .Builder(applicationContext, CHANNEL_ID)
                            .setSmallIcon(android.R.drawable.ic_dialog_info)
                            .setContentTitle(payload.optString("title"))
                            .setContentText(payload.optString("alert"))
                            .build()
                    // The notification id is the hashCode of the entry's string id, so two entry
                    // ids with equal hashes would replace each other's notification.
                    manager.notify(entry.id.hashCode(), notification)
                }
                // optInt returns 0 when the key is missing or not numeric, so such an entry
                // cancels notification id 0.
                NotificationType.DISMISS -> manager.cancel(payload.optInt("androidNotificationId"))
            }
            store.delete(entry.id)
        }
        return Result.success()
    }

    private companion object {
        const val CHANNEL_ID = "notification_ingress"
    }
}
