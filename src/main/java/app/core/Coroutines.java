/*
 * Exposes Kotlin coroutine intrinsics to Java. create builds a coroutine that runs block on
 * receiver and reports to completion, but does not start it or attach a dispatcher; intercepted
 * wraps a continuation with its context's interceptor so resuming goes through that dispatcher.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class Coroutines {

    public static Continuation create(TwoArgFunction block, Object receiver, Continuation completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
