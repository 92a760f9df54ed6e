/*
 * Wraps an exception in Kotlin's Result failure object, which Outcome.isFailure then recognises.
 */
package app.core;

import kotlin.ResultKt;

public abstract class Outcomes {

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
