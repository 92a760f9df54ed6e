package app.core;

public abstract class LiteMessage {

    private static final MessageList EMPTY_LIST = new MessageList(0, false);

    public abstract Object dynamicMethod(int method, Object input, Object extra);

    // Nothing looks a default instance up by its class; each message keeps its own.
    public static void registerDefaultInstance(Class type, Object instance) {
    }

    public static MessageList emptyList() {
        return EMPTY_LIST;
    }

    public static Object newMessageInfo(Object defaultInstance, String info, Object[] objects) {
        return new Object[]{defaultInstance, info, objects};
    }

    public final Object createBuilder() {
        return dynamicMethod(5, null, null);
    }
}
