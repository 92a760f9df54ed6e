package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class AtomicUpdater {

    // Retries the swap while the field still holds the expected value.
    public static boolean compareAndSet(AtomicReferenceFieldUpdater updater, Object target, Object expected, Object update) {
        do {
            if (UpdaterAccess.tryCompareAndSet(updater, target, expected, update)) {
                return true;
            }
        } while (updater.get(target) == expected);
        return false;
    }
}
