/*
 * State node that always reports itself active, returns itself from self, and takes its string
 * form from LinkedNodeHead.
 */
package app.core;

public final class ActiveState extends LinkedNodeHead implements StateNode {

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final ActiveState self() {
        return this;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
