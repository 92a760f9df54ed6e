/*
 * Final subclass of Logger that adds nothing to its static logging methods.
 */
package app.core;

public final class Logging extends Logger {
}
