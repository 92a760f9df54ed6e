/*
 * Keeps token records in an in-memory list, with every method synchronized on the registry so each
 * call sees the list whole. Lookups match name and seed together. putToken appends without
 * checking for duplicates, so the same pair can be stored twice, and findToken then returns the
 * earlier copy. tokens builds a new list holding one name per record, in insertion order.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MemoryTokenRegistry implements TokenRegistry {

    private final List<TokenRecord> records = new ArrayList<>();

    @Override
    public synchronized TokenRecord findToken(String name, int seed) {
        for (TokenRecord record : this.records) {
            if (record.name.equals(name) && record.seed == seed) {
                return record;
            }
        }
        return null;
    }

    @Override
    public synchronized void putToken(String name, int seed) {
        this.records.add(new TokenRecord(name, seed));
    }

    @Override
    public synchronized List tokens() {
        List names = new ArrayList();
        for (TokenRecord record : this.records) {
            names.add(record.name);
        }
        return names;
    }

    @Override
    public synchronized void removeToken(TokenRecord token) {
        // TokenRecord does not override equals, so this removes only the same record instance,
        // such as the one findToken returned.
        this.records.remove(token);
    }

    @Override
    public synchronized void removeByName(String name) {
        for (Iterator<TokenRecord> it = this.records.iterator(); it.hasNext(); ) {
            if (it.next().name.equals(name)) {
                it.remove();
            }
        }
    }
}
