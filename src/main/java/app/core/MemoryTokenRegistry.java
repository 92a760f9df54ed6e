package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MemoryTokenRegistry implements TokenRegistry {

    private final List<TokenRecord> records = new ArrayList<>();

    @Override
    public synchronized TokenRecord findToken(String md5Date, int saltSeed) {
        for (TokenRecord record : this.records) {
            if (record.name.equals(md5Date) && record.seed == saltSeed) {
                return record;
            }
        }
        return null;
    }

    @Override
    public synchronized void putToken(String md5Date, int saltSeed) {
        this.records.add(new TokenRecord(md5Date, saltSeed));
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
        this.records.remove(token);
    }

    @Override
    public synchronized void removeByName(String md5Date) {
        for (Iterator<TokenRecord> it = this.records.iterator(); it.hasNext(); ) {
            if (it.next().name.equals(md5Date)) {
                it.remove();
            }
        }
    }
}
