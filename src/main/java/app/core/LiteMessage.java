package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessage {

    private static final Map<Class, Object> DEFAULT_INSTANCES = new ConcurrentHashMap<>();
    private static final MessageList EMPTY_LIST = new MessageList(0, false);

    public abstract Object dynamicMethod(int method, Object input, Object extra);

    public static void registerDefaultInstance(Class type, Object instance) {
        DEFAULT_INSTANCES.put(type, instance);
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
