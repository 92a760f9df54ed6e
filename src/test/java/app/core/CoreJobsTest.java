/*
 * Tests for starting coroutines, compare-and-set, thread holders, state nodes, completion
 * listeners and delayed stopping of run tokens. Small in-test implementations take the place of
 * completions, executors and schedulers, so every callback can be checked in order on the test
 * thread.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class CoreJobsTest {

    /**
     * Continuation that only records the value it is resumed with, so a test can read back either
     * a success value or a failure object.
     */
    private static final class Completion implements SuspendHandle {
        Object result;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    @Test
    public void coroutineResumesCompletionWithResultOrFailure() {
        Completion completion = new Completion();
        // The body returns without suspending, so the coroutine finishes during the start call and
        // resumes the completion with "hi!" at once.
        CoroutineStarter.startCoroutine((receiver, continuation) -> receiver + "!", "hi", completion);
        assertEquals("hi!", completion.result);

        Completion failed = new Completion();
        // An exception from the body must reach the completion as a failure object rather than
        // escape startCoroutine.
        CoroutineStarter.startCoroutine((receiver, continuation) -> {
            throw new IllegalStateException("boom");
        }, "hi", failed);
        assertTrue(Outcome.isFailure(failed.result));
    }

    /**
     * AtomicReferenceFieldUpdater.newUpdater accepts only volatile fields, so value has to be
     * volatile.
     */
    static final class Box {
        volatile Object value = "a";
    }

    @Test
    public void compareAndSetSwapsOnlyTheExpectedValue() {
        AtomicReferenceFieldUpdater<Box, Object> updater = AtomicReferenceFieldUpdater.newUpdater(Box.class, Object.class, "value");
        Box box = new Box();
        // "other" is not the current reference, so the swap fails and the field keeps "a".
        assertFalse(AtomicUpdater.compareAndSet(updater, box, "other", "b"));
        assertEquals("a", box.value);
        // String literals are interned, so this "a" is the same reference as the field's value and
        // the swap succeeds.
        assertTrue(AtomicUpdater.compareAndSet(updater, box, "a", "b"));
        assertEquals("b", box.value);
    }

    @Test
    public void holderRecordsTheThreadItIsMadeOn() throws Exception {
        ThreadHolder[] made = new ThreadHolder[1];
        // The holder is created on the new thread, and join makes the write to made visible here
        // before the check.
        Thread thread = new Thread(() -> made[0] = new ThreadHolder());
        thread.start();
        thread.join();
        assertSame(thread, made[0].thread);
        // The shared EMPTY holder has no thread recorded.
        assertNull(ThreadHolder.EMPTY.thread);
    }

    @Test
    public void stateHeadIsActiveAndItself() {
        ActiveState state = new ActiveState();
        assertTrue(state.isActive());
        assertSame(state, state.self());
    }

    @Test
    public void completedTaskCountsTheLatchDown() {
        CountDownLatch latch = new CountDownLatch(1);
        // The task here reports failure, yet the latch still reaches zero, so the listener counts
        // down whatever the outcome.
        new CountDownListener(latch).onComplete(() -> false);
        assertEquals(0, latch.getCount());
    }

    @Test
    public void onlyASuccessfulTaskNotifiesTheListenerOnTheExecutor() {
        List<Runnable> queued = new ArrayList<>();
        // The executor only queues runnables, so the test decides when the listener actually runs.
        Executor executor = queued::add;
        int[] calls = new int[1];
        ExecutorTask task = new ExecutorTask(executor, () -> calls[0]++);
        // A failed task queues nothing.
        task.onComplete(() -> false);
        assertTrue(queued.isEmpty());
        task.onComplete(() -> true);
        // Success only queues a notification; the listener does not run until the queued runnable
        // runs.
        assertEquals(0, calls[0]);
        queued.get(0).run();
        assertEquals(1, calls[0]);

        // With the listener cleared, rerunning the queued runnable calls nothing, and a further
        // success queues nothing, so calls stays 1 and the queue stays at 1.
        task.listener = null;
        queued.get(0).run();
        task.onComplete(() -> true);
        assertEquals(1, calls[0]);
        assertEquals(1, queued.size());
    }

    /**
     * Scheduler double that keeps the last delay and runnable it was given, and every cancelled
     * runnable in order.
     */
    private static final class Scheduler implements RunnableScheduler {
        long delay;
        Runnable scheduled;
        Runnable cancelled;
        final List<Runnable> cancels = new ArrayList<>();

        @Override
        public void scheduleWithDelay(long delayMillis, Runnable runnable) {
            this.delay = delayMillis;
            this.scheduled = runnable;
        }

        @Override
        public void cancel(Runnable runnable) {
            this.cancelled = runnable;
            this.cancels.add(runnable);
        }
    }

    @Test
    public void scheduledTokenIsStoppedAfterTheDelayUnlessCancelled() {
        Scheduler scheduler = new Scheduler();
        List<String> stops = new ArrayList<>();
        RunToken token = new RunToken();
        DelayedTaskScheduler tasks = new DelayedTaskScheduler(scheduler, (stopped, reason) -> stops.add((stopped == token) + ":" + reason));
        tasks.schedule(token);
        // With no delay given, the scheduler waits 90 minutes, which is 5,400,000 ms.
        assertEquals(TimeUnit.MINUTES.toMillis(90), scheduler.delay);
        scheduler.scheduled.run();
        // Running the scheduled runnable stops that same token with reason 3.
        assertEquals(List.of("true:3"), stops);

        DelayedTaskScheduler quick = new DelayedTaskScheduler(scheduler, (stopped, reason) -> stops.add("quick"), 500L);
        // Cancelling a token this instance never scheduled passes nothing to the scheduler.
        quick.cancel(token);
        assertNull(scheduler.cancelled);
        quick.schedule(token);
        assertEquals(500L, scheduler.delay);
        quick.cancel(token);
        // cancel hands the scheduler the exact runnable it scheduled.
        assertSame(scheduler.scheduled, scheduler.cancelled);

        Scheduler again = new Scheduler();
        DelayedTaskScheduler twice = new DelayedTaskScheduler(again, (stopped, reason) -> stops.add("twice"), 500L);
        twice.schedule(token);
        Runnable first = again.scheduled;
        // Scheduling the same token again first cancels the earlier runnable. cancel then removes
        // the second one, so cancels ends as [first, second].
        twice.schedule(token);
        twice.cancel(token);
        assertEquals(List.of(first, again.scheduled), again.cancels);
    }
}
