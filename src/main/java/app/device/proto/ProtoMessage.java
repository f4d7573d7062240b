package app.device.proto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite messages: each registers its default instance and answers the
 * runtime's operations through dynamicMethod.
 */
public abstract class ProtoMessage<M extends ProtoMessage<M, B>, B> {
    private static final Map<Class<?>, ProtoMessage<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    protected static <T extends ProtoMessage<?, ?>> void registerDefaultInstance(Class<T> messageClass, T defaultInstance) {
        defaultInstances.put(messageClass, defaultInstance);
    }

    protected abstract Object dynamicMethod(int method, Object arg1, Object arg2);
}
