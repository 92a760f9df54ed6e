/*
 * Supports no type at all. provide always throws, so callers must check supports first.
 */
package app.core;

public final class EmptyProviderRegistry implements ProviderLookup {

    @Override
    public final ProvidedInfo provide(Class type) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean supports(Class type) {
        return false;
    }
}
