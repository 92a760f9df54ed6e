package app.core;

/**
 * Node that reports whether it is active and returns a self reference.
 */
public interface StateNode {
    boolean isActive();

    StateNode self();
}
