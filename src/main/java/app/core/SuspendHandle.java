/*
 * Kotlin Continuation under a Java name; the tests implement it to capture results.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface SuspendHandle extends Continuation {
}
