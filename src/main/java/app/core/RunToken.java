/*
 * Token with no state; the scheduler tests compare instances with ==.
 */
package app.core;

public class RunToken {
}
