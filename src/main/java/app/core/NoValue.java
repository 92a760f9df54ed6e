/*
 * Exposes Kotlin's Unit singleton as a constant Java code can read.
 */
package app.core;

import kotlin.Unit;

public abstract class NoValue {

    public static final Unit INSTANCE = Unit.INSTANCE;
}
