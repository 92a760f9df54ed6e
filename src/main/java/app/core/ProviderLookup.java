/*
 * Reports whether a class is supported, and returns info for it.
 */
package app.core;

public interface ProviderLookup {
    ProvidedInfo provide(Class type);

    boolean supports(Class type);
}
