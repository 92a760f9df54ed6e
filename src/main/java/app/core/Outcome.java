package app.core;

import kotlin.Result;

// kotlin.Result as Java sees it: a success is the value itself, a failure is Outcomes.createFailure(e).
public final class Outcome {

    public static Object of(Object value) {
        return value;
    }

    public static boolean isFailure(Object outcome) {
        return outcome instanceof Result.Failure;
    }
}
