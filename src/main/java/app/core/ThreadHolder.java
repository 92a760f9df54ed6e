package app.core;

public final class ThreadHolder {

    public static final ThreadHolder EMPTY = new ThreadHolder(false);
    public volatile Thread thread;
    public volatile ThreadHolder next;

    public ThreadHolder() {
        WaiterSupport.putThread(this, Thread.currentThread());
    }

    // Creates a holder without recording the current thread.
    public ThreadHolder(boolean nothing) {
    }
}
