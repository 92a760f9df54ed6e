/*
 * Callback interface with a single no-argument onComplete method.
 */
package app.core;

public interface CompleteListener {
    void onComplete();
}
