/*
 * Abstract matcher of code points whose constructor ignores selector and dot, leaving every check
 * to subclasses.
 */
package app.core;

public abstract class CodePointMatcher {

    public CodePointMatcher(String selector, int dot) {
    }

    public abstract boolean matches(int ch);

    public abstract boolean matchesPair(int ch, int dot);

    public abstract boolean matchesSequence(int[] chars, int dot);
}
