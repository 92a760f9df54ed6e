/*
 * Checks that an index lies in [0, size) and returns it unchanged. For example, index 2 with size
 * 2 throws with "desc (2) must be in [0, 2)".
 */
package app.core;

public abstract class IndexChecks {

    public static int checkElementIndex(int index, int size, String desc) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }
}
