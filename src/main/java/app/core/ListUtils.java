package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ListUtils {

    public static List buildList(List b) {
        NullChecks.checkNotNullParameter(b, "builder");
        return ((MutableListBuilder) b).build();
    }

    public static final Object[] copyArray(Object[] this_, boolean isVarargs) {
        NullChecks.checkNotNullParameter(this_, "<this>");
        if (!isVarargs || !NullChecks.areEqual(this_.getClass(), Object[].class)) {
            Object[] objArr = Arrays.copyOf(this_, this_.length, Object[].class);
            NullChecks.checkNotNullExpressionValue(objArr, "copyOf(...)");
            return objArr;
        }
        return this_;
    }

    public static List emptyList() {
        return new MutableListBuilder(0, 1, null);
    }

    public static List singletonList2(Object obj) {
        List singletonList = Collections.singletonList(obj);
        NullChecks.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    public static Object[] clearElementAt(int index, Object[] elements) {
        NullChecks.checkNotNullParameter(elements, "array");
        if (index < elements.length) {
            elements[index] = null;
        }
        return elements;
    }
}
