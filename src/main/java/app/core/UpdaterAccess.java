/*
 * Forwards a single atomic compare-and-set: the field becomes update only if it currently holds
 * the expected reference, compared with ==, not equals.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class UpdaterAccess {

    public static boolean tryCompareAndSet(AtomicReferenceFieldUpdater updater, Object target, Object expected, Object update) {
        return updater.compareAndSet(target, expected, update);
    }
}
