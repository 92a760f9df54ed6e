/*
 * Checked exception with no extra fields; callers must catch or declare it.
 */
package app.core;

public class RemoteCallException extends Exception {
}
