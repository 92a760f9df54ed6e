/*
 * Single-method callback invoked with a work context and a suspend handle, returning an object.
 */
package app.core;

public interface SuspendAction {
    Object invoke(WorkContext doWorkContext, SuspendHandle callback);
}
