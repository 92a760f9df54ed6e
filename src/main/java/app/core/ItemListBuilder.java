/*
 * Final builder with no state; its constructor ignores the marker.
 */
package app.core;

public final class ItemListBuilder {

    public ItemListBuilder(ConstructorMarker marker) {
    }
}
