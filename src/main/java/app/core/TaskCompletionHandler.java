/*
 * CompletionListener subtype that adds no methods of its own.
 */
package app.core;

public interface TaskCompletionHandler extends CompletionListener {
}
