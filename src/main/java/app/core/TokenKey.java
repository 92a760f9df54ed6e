/*
 * Supplies the name and seed that identify a token.
 */
package app.core;

public interface TokenKey {
    String getName();

    int getSeed();
}
