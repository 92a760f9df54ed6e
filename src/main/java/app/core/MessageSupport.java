/*
 * Appends each value to the list in iteration order. At the first null it throws
 * NullPointerException naming that index, and values added before it stay in the list.
 */
package app.core;

import java.util.List;

public abstract class MessageSupport {

    public static void addAll(Iterable values, List list) {
        int index = 0;
        for (Object value : values) {
            if (value == null) {
                throw new NullPointerException("Element at index " + index + " is null.");
            }
            list.add(value);
            index++;
        }
    }
}
