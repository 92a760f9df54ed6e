/*
 * ArrayList whose build returns an unmodifiable view of the builder itself, so later adds to the
 * builder still show through that view.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MutableListBuilder extends ArrayList {

    public MutableListBuilder(int initialCapacity, int mask, ConstructorMarker marker) {
        // Bit 0 of mask selects capacity 10 and ignores initialCapacity: mask 1 with 50 gives 10,
        // and mask 0 with 50 gives 50.
        super((mask & 1) != 0 ? 10 : initialCapacity);
    }

    public final List build() {
        return Collections.unmodifiableList(this);
    }
}
