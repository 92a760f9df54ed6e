/*
 * Reads every public field of the drawable resource class by reflection and checks both how many
 * distinct ids they hold and one named entry's value.
 */
package com.branedor.premium;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class RTest {

    @Test
    public void everyDrawableIdStandsOnceInOneClass() throws Exception {
        // A set drops repeated values, so two names sharing an id would lower the count.
        Set<Integer> ids = new HashSet<>();
        for (Field field : R.drawable.class.getFields()) {
            ids.add(field.getInt(null));
        }
        assertEquals(1963, ids.size());
        assertEquals(0x7f080cf6, R.drawable.threads);
    }
}
