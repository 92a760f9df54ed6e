/*
 * Exposes a CompactMap as a read-only, random-access list of immutable key-value entries. Reads go
 * straight to the map's alternating key/value array, so size and contents follow the map.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryListView extends ImmutableListBase {

    public final CompactMap source;

    public EntryListView(CompactMap map) {
        Objects.requireNonNull(map);
        this.source = map;
    }

    @Override
    public final Object get(int index) {
        CompactMap map = this.source;
        IndexChecks.checkElementIndex(index, CompactMap.getSize(map), "index");
        // keys and values are stored alternately in one array
        int offset = index + index;
        Object key = CompactMap.getKeysAndValues(map)[offset];
        // A null key or value throws instead of producing an entry.
        Objects.requireNonNull(key);
        Object value = CompactMap.getKeysAndValues(map)[offset + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final boolean isRandomAccess() {
        return true;
    }

    @Override
    public final int size() {
        return CompactMap.getSize(this.source);
    }
}
