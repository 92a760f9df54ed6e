/*
 * Robolectric tests cover notification ingress. FCM bundles and dismissals are stored first, then
 * a uniquely named WorkManager drain job turns them into shown or cancelled notifications, and
 * restores use a separate unique job. Before each test, the WorkManager and store singletons are
 * nulled by reflection, so every test starts from fresh instances. After each test, the static
 * timeout and drain hook are reset and the databases closed. Tests that set drainCallback to an
 * empty lambda still find their entries in the store afterwards, which lets them inspect stored or
 * restored state directly.
 */
package com.onesignal.notifications.internal.ingress

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NotificationIngressManagerTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Getters re-read the singletons on every access, since each test replaces them.
     */
    private val store get() = NotificationStore.get(context)
    private val notifications get() =
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Before
    fun resetSingletons() {
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
            // With these static fields nulled, WorkManager.getInstance builds a new instance for
            // the next test.
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        NotificationStore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        // These statics are shared by all tests, so overrides made in one test are undone here.
        NotificationIngressManager.enqueueTimeoutMs = 5_000L
        NotificationIngressManager.drainCallback = null
        (WorkManager.getInstance(context) as WorkManagerImpl).workDatabase.close()
        store.close()
    }

    private fun awaitUniqueWork(
        name: String,
        state: WorkInfo.State,
    ) {
        // The wait gives up after ten seconds. It keeps looping while no work exists under the
        // name or any instance is in another state, so an empty result never counts as done.
        val deadline = System.currentTimeMillis() + 10_000
        while (WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().let { it.isEmpty() || it.any { info -> info.state != state } }) {
            assertTrue("$name never reached $state", System.currentTimeMillis() < deadline)
            // Idling the main looper and sleeping briefly let worker threads and posted callbacks
            // make progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun fcmBundle(id: String?) =
        Bundle().apply {
            // A null id omits the key entirely, which exercises the missing-id path.
            if (id != null) putString("google.message_id", id)
            putString("title", "Hello")
            putString("alert", "World")
        }

    private fun shown(notification: Notification) =
        "${notification.extras.getCharSequence(Notification.EXTRA_TITLE)}/${notification.extras.getCharSequence(Notification.EXTRA_TEXT)}"

    private fun receiveFcm(id: String) {
        // processFcmMessage returns true when it accepts the message; the helper then waits until
        // the drain job succeeds.
        assertTrue(runBlocking { NotificationIngressManager.processFcmMessage(context, Intent("receive"), fcmBundle(id)) })
        awaitUniqueWork("OneSignalNotificationIngressDrain", WorkInfo.State.SUCCEEDED)
    }

    @Test
    fun fcmMessageIsStoredDrainedAndShown() {
        receiveFcm("m-1")
        // The bundle's title and alert appear as the notification's title and text, and the drain
        // empties the store.
        assertEquals(listOf("Hello/World"), notifications.map(::shown))
        assertTrue(store.readAll().isEmpty())
    }

    @Test
    fun fcmMessageIsStoredOnceAndOnlyWithAnId() {
        NotificationIngressManager.drainCallback = {}
        runBlocking {
            // A missing id and a blank id are both rejected, and nothing is stored.
            assertFalse(NotificationIngressManager.processFcmMessage(context, Intent(), fcmBundle(null)))
            assertFalse(NotificationIngressManager.processFcmMessage(context, Intent(), fcmBundle(" ")))
            assertTrue(store.readAll().isEmpty())
            NotificationIngressManager.processFcmMessage(context, Intent("a"), fcmBundle("m-2"))
            NotificationIngressManager.processFcmMessage(context, Intent("a"), fcmBundle("m-2"))
        }
        // A repeated id is stored once, under the id prefixed with "fcm:".
        assertEquals(listOf("fcm:m-2"), store.readAll().map { it.id })
    }

    @Test
    fun dismissalIsStoredDrainedAndCancelsTheNotification() {
        receiveFcm("m-3")
        // single() fails unless exactly one notification is active, which pins the id to dismiss.
        val id = shadowOf(context.getSystemService(NotificationManager::class.java)).activeNotifications.single().id
        runBlocking {
            // The dismissal carries the notification id under the androidNotificationId extra.
            NotificationIngressManager.dismissNotification(context, Intent("dismiss").putExtra("androidNotificationId", id))
        }
        awaitUniqueWork("OneSignalNotificationIngressDrain", WorkInfo.State.SUCCEEDED)
        assertTrue(notifications.isEmpty())
        assertTrue(store.readAll().isEmpty())
    }

    @Test
    fun restoreShowsEntriesLeftInTheStore() {
        NotificationIngressManager.drainCallback = {}
        runBlocking { NotificationIngressManager.restoreNotifications(context) }
        // With an empty store, restore enqueues no restore work at all.
        assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork("NotificationRestoreWorker").get().isEmpty())
        runBlocking {
            NotificationIngressManager.processFcmMessage(context, Intent(), fcmBundle("m-4"))
            NotificationIngressManager.restoreNotifications(context)
        }
        // Restore shows the stored entry through its own unique job and removes it from the store.
        awaitUniqueWork("NotificationRestoreWorker", WorkInfo.State.SUCCEEDED)
        assertEquals(listOf("Hello/World"), notifications.map(::shown))
        assertTrue(store.readAll().isEmpty())
    }

    @Test
    fun restoreNotConfirmedInTimeIsCancelledAndFails() {
        NotificationIngressManager.drainCallback = {}
        runBlocking { NotificationIngressManager.processFcmMessage(context, Intent(), fcmBundle("m-5")) }
        // The zero timeout is set only after the entry is stored, so only the restore's enqueue
        // confirmation runs out.
        NotificationIngressManager.enqueueTimeoutMs = 0
        try {
            runBlocking { NotificationIngressManager.restoreNotifications(context) }
            fail("restore without confirmation must fail")
        } catch (expected: IllegalStateException) {
        }
        // The unconfirmed restore throws IllegalStateException, its work ends cancelled, and the
        // entry stays in the store.
        awaitUniqueWork("NotificationRestoreWorker", WorkInfo.State.CANCELLED)
        assertEquals(1, store.readAll().size)
    }

    @Test
    fun drainNotConfirmedInTimeIsLoggedAndKeepsTheEntry() {
        // With drainCallback left null and a zero timeout, processing does not throw; it only logs
        // the unconfirmed drain enqueue and leaves the entry in the store.
        NotificationIngressManager.enqueueTimeoutMs = 0
        runBlocking { NotificationIngressManager.processFcmMessage(context, Intent(), fcmBundle("m-6")) }
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("Notification ingress drain enqueue not confirmed within 0ms") })
        assertEquals(1, store.readAll().size)
    }
}
