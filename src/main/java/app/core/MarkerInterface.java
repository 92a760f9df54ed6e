/*
 * Interface that adds no members of its own to ParentMarker.
 */
package app.core;

public interface MarkerInterface extends ParentMarker {
}
