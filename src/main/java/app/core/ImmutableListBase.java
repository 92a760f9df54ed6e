/*
 * Abstract list base that also makes subclasses report isRandomAccess.
 */
package app.core;

import java.util.AbstractList;

public abstract class ImmutableListBase extends AbstractList {

    public abstract boolean isRandomAccess();
}
