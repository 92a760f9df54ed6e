/*
 * Abstract component base whose marker constructor just delegates to the no-argument one.
 */
package app.core;

public abstract class ComponentBase extends ComponentParent implements ComponentRole {

    public ComponentBase() {
    }

    public ComponentBase(ConstructorMarker marker) {
        this();
    }
}
