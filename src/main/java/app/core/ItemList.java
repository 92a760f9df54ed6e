/*
 * Lite message holding one repeated list of ListItem entries, with a shared default instance
 * registered in the static initializer. The list starts as the shared empty list and is swapped
 * for a mutable copy on the first addAllItems.
 */
package app.core;

public final class ItemList extends LiteMessage implements LiteMessageView {

    private static final ItemList DEFAULT_INSTANCE;
    private MessageList items;

    static {
        DEFAULT_INSTANCE = new ItemList();
        LiteMessage.registerDefaultInstance(ItemList.class, DEFAULT_INSTANCE);
    }

    public ItemList() {
        this.items = LiteMessage.emptyList();
    }

    public static ItemListBuilder newBuilder() {
        return (ItemListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addAllItems(ItemList itemList, Iterable iterable) {
        MessageList items = itemList.items;
        if (!items.isModifiable()) {
            int size = items.size();
            // An unmodifiable list is replaced by a mutable copy with double capacity before
            // appending; for example, 3 items give room for 6.
            itemList.items = items.mutableCopyWithCapacity(size + size);
        }
        MessageSupport.addAll(iterable, itemList.items);
    }

    @Override
    public final Object dynamicMethod(int method, Object input, Object extra) {
        // Dispatches on method minus one, and any code outside the handled set reaches the throw.
        int op = method - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op == 2) {
            return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ListItem.class});
        }
        if (op == 3) {
            return new ItemList();
        }
        if (op == 4) {
            return new ItemListBuilder(null);
        }
        if (op == 5) {
            return DEFAULT_INSTANCE;
        }
        throw null;
    }
}
