/*
 * Holds a flat array of entries plus an entry count, exposed through public final fields and
 * static getters. The array is kept as passed in, not copied; the tests lay keys and values out
 * alternately, with unused null slots past size.
 */
package app.core;

public final class CompactMap {

    public final Object[] keysAndValues;
    public final int size;

    public CompactMap(Object[] keysAndValues, int size) {
        this.keysAndValues = keysAndValues;
        this.size = size;
    }

    public static int getSize(CompactMap map) {
        return map.size;
    }

    public static Object[] getKeysAndValues(CompactMap map) {
        return map.keysAndValues;
    }
}
