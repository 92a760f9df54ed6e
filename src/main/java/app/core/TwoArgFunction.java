/*
 * Kotlin two-argument function type, used by Coroutines.create as the body.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public interface TwoArgFunction extends Function2 {
}
