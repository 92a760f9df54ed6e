/*
 * Writes a thread straight into a ThreadHolder's thread field.
 */
package app.core;

public abstract class WaiterSupport {

    public static void putThread(ThreadHolder holder, Thread thread) {
        holder.thread = thread;
    }
}
