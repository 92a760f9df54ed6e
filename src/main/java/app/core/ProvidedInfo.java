/*
 * Class with no fields or methods; instances hold no state.
 */
package app.core;

public class ProvidedInfo {
}
