/*
 * Counts the latch down once per completion, whatever the outcome, so a thread waiting on a latch
 * of count n is released after n completions.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

public final class CountDownListener implements CompletionListener {

    public final CountDownLatch latch;

    public CountDownListener(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override
    public final void onComplete(PendingTask task) {
        this.latch.countDown();
    }
}
