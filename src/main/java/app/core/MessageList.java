/*
 * List backed by an ArrayList that reads freely but throws UnsupportedOperationException on set,
 * add or remove unless it was built modifiable. mutableCopyWithCapacity gives a writable copy of
 * any list, including the read-only shared empty list in LiteMessage.
 */
package app.core;

import java.util.AbstractList;
import java.util.ArrayList;

public final class MessageList extends AbstractList {

    private final ArrayList elements;
    private final boolean modifiable;

    public MessageList(int capacity, boolean modifiable) {
        this.elements = new ArrayList(capacity);
        this.modifiable = modifiable;
    }

    public final boolean isModifiable() {
        return this.modifiable;
    }

    public final MessageList mutableCopyWithCapacity(int capacity) {
        // Capacity is never below the current size: copying 5 elements with capacity 2 still
        // reserves 5. The element objects are shared, not cloned.
        MessageList copy = new MessageList(Math.max(capacity, size()), true);
        copy.elements.addAll(this.elements);
        return copy;
    }

    /**
     * AbstractList routes add(Object), addAll and clear through add(int, ...) and remove(int), so
     * this one check also guards those calls.
     */
    private void ensureModifiable() {
        if (!this.modifiable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final Object get(int index) {
        return this.elements.get(index);
    }

    @Override
    public final int size() {
        return this.elements.size();
    }

    @Override
    public final Object set(int index, Object element) {
        ensureModifiable();
        return this.elements.set(index, element);
    }

    @Override
    public final void add(int index, Object element) {
        ensureModifiable();
        this.elements.add(index, element);
    }

    @Override
    public final Object remove(int index) {
        ensureModifiable();
        return this.elements.remove(index);
    }
}
