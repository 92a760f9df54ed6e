/*
 * Interface with no methods, so implementing it adds nothing.
 */
package app.core;

public interface LiteMessageView {
}
