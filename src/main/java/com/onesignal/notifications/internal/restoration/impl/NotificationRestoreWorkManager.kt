/*
 * Schedules the drain worker as named, unique one-time work, but only when the store holds
 * entries, and cancels that work by the same name. With KEEP, a request that is already queued or
 * running stays in place and a new one is dropped. enqueueRestore remembers the application
 * context for cancelRestore, so cancelRestore does nothing before the first enqueue that found
 * entries.
 */
package com.onesignal.notifications.internal.restoration.impl

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkManager
import com.onesignal.notifications.internal.ingress.NotificationIngressDrainWorker
import com.onesignal.notifications.internal.ingress.NotificationStore

object NotificationRestoreWorkManager {
    private const val WORK_NAME = "NotificationRestoreWorker"

    @Volatile
    private var appContext: Context? = null

    fun enqueueRestore(
        context: Context,
        byUser: Boolean,
    ): Operation? {
        // Returns null and schedules nothing when the store has no entries.
        if (NotificationStore.get(context).isEmpty()) return null
        val appContext = context.applicationContext
        this.appContext = appContext
        val request = OneTimeWorkRequestBuilder<NotificationIngressDrainWorker>().build()
        return WorkManager
            .getInstance(appContext)
            .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
    }

    fun cancelRestore() {
        appContext?.let { WorkManager.getInstance(it).cancelUniqueWork(WORK_NAME) }
    }
}
