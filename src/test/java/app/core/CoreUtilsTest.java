/*
 * Tests for small helpers: an empty provider registry, an entry view over CompactMap, a named
 * executor and the main handler, the no-backup directory, message lists, list utilities, a
 * single-code-point matcher and the in-memory token registry. The Robolectric runner provides the
 * application context and the main looper these tests need.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CoreUtilsTest {

    @Test
    public void emptyRegistrySupportsNothingAndRefusesToProvide() {
        EmptyProviderRegistry registry = new EmptyProviderRegistry();
        assertFalse(registry.supports(String.class));
        // Asking to provide throws IllegalStateException instead of returning null.
        assertThrows(IllegalStateException.class, () -> registry.provide(String.class));
    }

    @Test
    public void compactMapEntriesInOrderAndOutOfRangeThrows() {
        // Keys and values alternate, and size 2 limits the view to two entries, so the trailing
        // null pair is never exposed.
        EntryListView entries = new EntryListView(new CompactMap(new Object[]{"a", 1, "b", 2, null, null}, 2));
        assertEquals(List.of(new AbstractMap.SimpleImmutableEntry<>("a", 1), new AbstractMap.SimpleImmutableEntry<>("b", 2)), entries);
        // Index 2 equals the size, so it is rejected, and the message names the index and the
        // bound 2.
        IndexOutOfBoundsException error = assertThrows(IndexOutOfBoundsException.class, () -> entries.get(2));
        assertTrue(error.getMessage(), error.getMessage().contains("index (2)") && error.getMessage().contains("2)"));
        // A negative index is rejected too.
        assertThrows(IndexOutOfBoundsException.class, () -> entries.get(-1));
    }

    @Test
    public void namedExecutorAndMainHandler() throws Exception {
        ThreadPoolExecutor executor = ExecutorUtils.newNamedExecutor("worker-x");
        // A task that returns its own thread's name shows the pool names its threads exactly as
        // given.
        assertEquals("worker-x", executor.submit(() -> Thread.currentThread().getName()).get(5, TimeUnit.SECONDS));
        executor.shutdown();
        Handler handler = ExecutorUtils.mainHandler();
        // The handler is bound to the main looper.
        assertSame(Looper.getMainLooper(), handler.getLooper());
    }

    @Test
    public void noBackupDirIsTheContexts() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getNoBackupFilesDir(), NoBackupDirHelper.getNoBackupDir(context));
    }

    @Test
    public void itemListDefaultBuilderAndAddAll() {
        // getDefaultInstance returns the same shared object on every call.
        assertSame(ItemList.getDefaultInstance(), ItemList.getDefaultInstance());
        assertTrue(ItemList.newBuilder() instanceof ItemListBuilder);

        ItemList list = new ItemList();
        ListItem first = new ListItem();
        ItemList.addAllItems(list, List.of(first));
        ItemList.addAllItems(list, List.of(new ListItem()));
        // The shared empty list is built unmodifiable, so it stays empty and its add throws, as
        // the last check shows.
        assertTrue(LiteMessage.emptyList().isEmpty());
        // A null anywhere in the items makes addAllItems throw NullPointerException.
        assertThrows(NullPointerException.class, () -> ItemList.addAllItems(list, Arrays.asList(new ListItem(), null)));
        assertThrows(UnsupportedOperationException.class, () -> LiteMessage.emptyList().add(first));
    }

    @Test
    public void listHelpersBuildCopyMakeAndClear() {
        // This list accepts adds, and buildList then returns a copy that rejects them.
        List builder = ListUtils.emptyList();
        builder.add("x");
        List built = ListUtils.buildList(builder);
        assertEquals(List.of("x"), built);
        assertThrows(UnsupportedOperationException.class, () -> built.add("y"));

        Object[] objects = {"a", "b"};
        // With true, an Object[] comes back as the very same array; with false, a new array is
        // returned.
        assertSame(objects, ListUtils.copyArray(objects, true));
        Object[] copy = ListUtils.copyArray(objects, false);
        assertNotSame(objects, copy);
        String[] strings = {"a"};
        // A String[] with true comes back with class Object[], so it must be a new array.
        assertEquals(Object[].class, ListUtils.copyArray(strings, true).getClass());

        assertEquals(List.of("s"), ListUtils.singletonList2("s"));
        // clearElementAt(1) nulls the second slot, giving {a, null}. Index 5 is past the end, yet
        // it throws nothing and the contents stay the same.
        assertArrayEquals(new Object[]{"a", null}, ListUtils.clearElementAt(1, copy));
        assertArrayEquals(new Object[]{"a", null}, ListUtils.clearElementAt(5, copy));
    }

    @Test
    public void matcherMatchesOnlyItsCodePoint() {
        // Built for 'x': matchesPair holds only with dot 0, and matchesSequence on a one-element
        // array only with dot 1.
        SingleCharMatcher matcher = new SingleCharMatcher("x", 0, 'x');
        assertTrue(matcher.matches('x'));
        assertFalse(matcher.matches('y'));
        assertTrue(matcher.matchesPair('x', 0));
        assertFalse(matcher.matchesPair('x', 1));
        assertTrue(matcher.matchesSequence(new int[]{'x'}, 1));
        assertFalse(matcher.matchesSequence(new int[]{'x'}, 2));
    }

    @Test
    public void tokenAddedByKeyIsFoundUntilRemoved() {
        TokenRegistry registry = new MemoryTokenRegistry();
        TokenKey key = new TokenKey() {
            public String getName() {
                return "day";
            }

            public int getSeed() {
                return 7;
            }
        };
        // addToken and getToken take a TokenKey and use its name and seed; putToken takes the name
        // and seed directly.
        registry.addToken(key);
        registry.putToken("other", 1);
        TokenRecord record = registry.getToken(key);
        assertEquals("day", record.name);
        // Seed 8 is not 7, so no record matches even though the name does.
        assertNull(registry.findToken("day", 8));
        // Names come back in insertion order.
        assertEquals(List.of("day", "other"), registry.tokens());
        registry.removeToken(record);
        // Removing the record returned by getToken makes that key unfindable.
        assertNull(registry.getToken(key));
        registry.removeByName("other");
        // removeByName drops every record named "other", leaving the registry empty.
        assertTrue(registry.tokens().isEmpty());
    }
}
