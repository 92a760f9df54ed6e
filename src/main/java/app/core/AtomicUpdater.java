package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class AtomicUpdater {

    // Retries the swap while the field still holds the expected value.
    public static boolean compareAndSet(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, Object target, Object expected, Object update) {
        do {
            if (UpdaterAccess.tryCompareAndSet(atomicReferenceFieldUpdater, target, expected, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(target) == expected);
        return false;
    }
}
