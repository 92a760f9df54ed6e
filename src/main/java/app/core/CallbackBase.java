/*
 * Interface with no methods, so any class may implement it.
 */
package app.core;

public interface CallbackBase {
}
