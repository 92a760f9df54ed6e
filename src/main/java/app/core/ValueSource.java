/*
 * Kotlin no-argument function type under a Java-facing name.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public interface ValueSource extends Function0 {
}
