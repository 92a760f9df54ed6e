/*
 * Matcher that accepts exactly one code point, expectedChar, with extra conditions on dot for
 * pairs and sequences.
 */
package app.core;

public final class SingleCharMatcher extends CodePointMatcher {

    public static final SingleCharMatcher EMPTY = new SingleCharMatcher("", 0, 0);
    public final int expectedChar;

    public SingleCharMatcher(String selector, int dot, int expectedChar) {
        super(selector, dot);
        this.expectedChar = expectedChar;
    }

    public static SingleCharMatcher empty() {
        return EMPTY;
    }

    @Override
    public final boolean matches(int ch) {
        return ch == this.expectedChar;
    }

    @Override
    public final boolean matchesPair(int ch, int dot) {
        // A pair matches only when dot is 0. A sequence matches only when dot is 1, and then only
        // its first element is compared.
        return ch == this.expectedChar && dot == 0;
    }

    @Override
    public final boolean matchesSequence(int[] chars, int dot) {
        return dot == 1 && chars[0] == this.expectedChar;
    }
}
