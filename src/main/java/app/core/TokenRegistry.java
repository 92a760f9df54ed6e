/*
 * Stores token records by name and seed. The default methods unpack a TokenKey into those two
 * values and delegate to findToken and putToken.
 */
package app.core;

import java.util.List;

public interface TokenRegistry {
    TokenRecord findToken(String name, int seed);

    void putToken(String name, int seed);

    List tokens();

    void removeToken(TokenRecord token);

    void removeByName(String name);

    default TokenRecord getToken(TokenKey key) {
        // A null key fails the null check before any lookup.
        NullChecks.checkNotNullParameter(key, "");
        return findToken(
            key.getName(),
            key.getSeed()
        );
    }

    default void addToken(TokenKey key) {
        NullChecks.checkNotNullParameter(key, "");
        putToken(
            key.getName(),
            key.getSeed()
        );
    }
}
