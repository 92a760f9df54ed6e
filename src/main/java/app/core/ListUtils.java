/*
 * Small helpers for building lists, copying arrays and clearing array slots.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ListUtils {

    public static List buildList(List builder) {
        NullChecks.checkNotNullParameter(builder, "builder");
        // The builder must be a MutableListBuilder, or the cast throws.
        return ((MutableListBuilder) builder).build();
    }

    public static final Object[] copyArray(Object[] array, boolean isVarargs) {
        NullChecks.checkNotNullParameter(array, "<this>");
        // The array itself is returned only for varargs whose runtime type is exactly Object[].
        // Any other array, such as a String[], is copied into a new Object[].
        if (!isVarargs || !NullChecks.areEqual(array.getClass(), Object[].class)) {
            Object[] copy = Arrays.copyOf(array, array.length, Object[].class);
            NullChecks.checkNotNullExpressionValue(copy, "copyOf(...)");
            return copy;
        }
        return array;
    }

    public static List emptyList() {
        // Each call returns a new empty builder rather than a shared instance.
        return new MutableListBuilder(0, 1, null);
    }

    public static List singletonList2(Object element) {
        List singletonList = Collections.singletonList(element);
        NullChecks.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    public static Object[] clearElementAt(int index, Object[] elements) {
        NullChecks.checkNotNullParameter(elements, "array");
        // An index at or past the length is ignored, while a negative index throws.
        if (index < elements.length) {
            elements[index] = null;
        }
        return elements;
    }
}
