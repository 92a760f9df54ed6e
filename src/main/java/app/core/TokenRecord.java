/*
 * Immutable name and seed pair; with no equals override, equality is identity.
 */
package app.core;

public final class TokenRecord {

    public final String name;
    public final int seed;

    public TokenRecord(String name, int seed) {
        this.name = name;
        this.seed = seed;
    }
}
