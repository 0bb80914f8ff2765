// Stand-in for the host app's CoreFactory (maker SDK, not served): a registry of host cores that the host side fills.
package com.yymobile.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CoreFactory {
    private static final Map<Class<?>, Object> CORES = new ConcurrentHashMap<>();

    public static <T> void register(Class<T> type, T core) {
        CORES.put(type, core);
    }

    public static <T> T getCore(Class<T> type) {
        return type.cast(CORES.get(type));
    }
}
