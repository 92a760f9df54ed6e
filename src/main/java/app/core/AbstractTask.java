/*
 * Abstract class with no members; subclasses inherit no state or behaviour.
 */
package app.core;

public abstract class AbstractTask {
}
