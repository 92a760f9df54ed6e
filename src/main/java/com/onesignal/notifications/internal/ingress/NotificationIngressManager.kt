/*
 * Stores incoming notification events (FCM messages and dismissals) as entries in
 * NotificationStore, then asks WorkManager to run NotificationIngressDrainWorker to process them.
 * Each entry point inserts first and then calls drainNotificationIngress, which waits up to
 * enqueueTimeoutMs for WorkManager to confirm the enqueue. A timeout there is only logged.
 * restoreNotifications instead enqueues a restore, and cancels it and throws when confirmation
 * does not come in time. Setting drainCallback bypasses WorkManager entirely.
 */
package com.onesignal.notifications.internal.ingress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.await
import app.core.FcmIdParser
import app.core.Logging
import app.core.NotificationBundleParser
import app.core.NotificationEntry
import app.core.NotificationType
import com.onesignal.notifications.internal.restoration.impl.NotificationRestoreWorkManager
import kotlinx.coroutines.withTimeoutOrNull

object NotificationIngressManager {
    // When set, called in place of enqueuing the drain worker.
    @Volatile
    internal var drainCallback: ((Context) -> Unit)? = null

    /**
     * Read at each wait, so a new value applies to the next enqueue confirmation in both restore
     * and drain.
     */
    @Volatile
    var enqueueTimeoutMs: Long = 5_000L

    internal fun enqueueDrainWork(context: Context): Operation? {
        drainCallback?.let {
            it.invoke(context)
            // Returning null tells drainNotificationIngress there is no operation to wait on.
            return null
        }

        val request =
            OneTimeWorkRequestBuilder<NotificationIngressDrainWorker>()
                .build()

        // A unique name with APPEND_OR_REPLACE chains a new drain after one still pending, or
        // starts a fresh chain if the earlier one failed or was cancelled.
        return WorkManager
            .getInstance(context.applicationContext)
            .enqueueUniqueWork(
                "OneSignalNotificationIngressDrain",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                request,
            )
    }

    suspend fun restoreNotifications(context: Context) {
        val operation =
            NotificationRestoreWorkManager.enqueueRestore(
                context = context,
                byUser = true,
            ) ?: return

        var enqueued = false
        try {
            // withTimeoutOrNull yields null only on timeout. A failed enqueue throws from await,
            // leaving enqueued false, so finally still cancels before the exception propagates.
            enqueued =
                withTimeoutOrNull(enqueueTimeoutMs) {
                    operation.result.await()
                } != null
        } finally {
            // Undo the restore when its enqueue was not confirmed in time or failed.
            if (!enqueued) {
                NotificationRestoreWorkManager.cancelRestore()
            }
        }

        // Reached only after a timeout or a success, so this throws IllegalStateException just for
        // the timeout case.
        check(enqueued) {
            "Notification restore enqueue not confirmed within ${enqueueTimeoutMs}ms"
        }
    }

    suspend fun dismissNotification(
        context: Context,
        intent: Intent,
    ) {
        val bundle = intent.extras ?: Bundle()
        // Missing extras give id 0 and tag "", e.g. "dismiss:0::" plus the payload hash, so only
        // the hash tells such dismissals apart.
        val id = bundle.getInt("androidNotificationId", 0)
        val tag = bundle.getString("summary") ?: ""
        val payload = NotificationBundleParser.toPayload(bundle)
        val entry =
            NotificationEntry(
                id = "dismiss:$id:$tag:${payload.hashCode()}",
                type = NotificationType.DISMISS,
                action = intent.action,
                payload = payload,
                timestamp = System.currentTimeMillis(),
            )
        NotificationStore.get(context).insert(entry)
        drainNotificationIngress(context)
    }

    suspend fun processFcmMessage(
        context: Context,
        intent: Intent,
        bundle: Bundle,
    ): Boolean {
        val fcmData = NotificationBundleParser.extractFcmData(bundle)
        // Without a parsable FCM id nothing is stored or drained and the caller gets false.
        val fcmId = FcmIdParser.parseFcmId(fcmData) ?: return false

        val entry =
            NotificationEntry(
                id = "fcm:$fcmId",
                type = NotificationType.FCM,
                action = intent.action,
                payload = NotificationBundleParser.toPayload(bundle),
                timestamp = System.currentTimeMillis(),
            )
        NotificationStore.get(context).insert(entry)
        drainNotificationIngress(context)
        // True even when the drain enqueue timed out, since that case is only logged.
        return true
    }

    suspend fun drainNotificationIngress(context: Context) {
        val operation = enqueueDrainWork(context) ?: return
        val enqueued =
            withTimeoutOrNull(enqueueTimeoutMs) {
                operation.result.await()
            }

        // The entry is already stored, so a timeout is only logged and does not fail the caller.
        if (enqueued == null) {
            Logging.warn("Notification ingress drain enqueue not confirmed within ${enqueueTimeoutMs}ms")
        }
    }
}
