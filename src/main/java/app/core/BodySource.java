/*
 * Plain class with no fields or methods, so instances carry nothing.
 */
package app.core;

public class BodySource {
}
