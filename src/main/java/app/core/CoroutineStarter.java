/*
 * Creates a coroutine from block with the given receiver and completion, intercepts it, and starts
 * it by resuming it with an empty value.
 */
package app.core;

public abstract class CoroutineStarter {

    public static final void startCoroutine(TwoArgFunction block, Object receiver, SuspendHandle completion) {
        NullChecks.checkNotNullParameter(block, "<this>");
        NullChecks.checkNotNullParameter(completion, "completion");
        Coroutines.intercepted(Coroutines.create(block, receiver, completion)).resumeWith(Outcome.of(NoValue.INSTANCE));
    }
}
