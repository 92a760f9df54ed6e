/*
 * Static pass-throughs to Kotlin's Intrinsics. The three checks throw NullPointerException when
 * the value is null, and the last two put the parameter name or expression in the message.
 * areEqual treats two nulls as equal and otherwise calls first.equals(second).
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class NullChecks {

    public static void checkNotNull(Object object) {
        Intrinsics.checkNotNull(object);
    }

    public static void checkNotNullParameter(Object object, String paramName) {
        Intrinsics.checkNotNullParameter(object, paramName);
    }

    public static void checkNotNullExpressionValue(Object object, String expression) {
        Intrinsics.checkNotNullExpressionValue(object, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
