// Stand-in for the host app's CoreApiManager (maker SDK, not served): a registry of host APIs that the host side fills.
package com.yy.mobile.ylink.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();
    private final Map<Class<?>, Object> apis = new ConcurrentHashMap<>();

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    /** A null api withdraws the type's registration. */
    public <T> void register(Class<T> type, T api) {
        if (api == null) {
            apis.remove(type);
        } else {
            apis.put(type, api);
        }
    }

    public <T> T getApi(Class<T> type) {
        return type.cast(apis.get(type));
    }
}
