// Stand-in for the host app's plug-in manager (maker SDK, not served): the native library folder of each plug-in, as the host sets it.
package com.yy.android.small.plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginManager {
    private static final Map<String, String> LIBRARY_PATHS = new ConcurrentHashMap<>();

    public static void setLibraryPath(String pluginId, String path) {
        LIBRARY_PATHS.put(pluginId, path);
    }

    public static String getLibraryPath(String pluginId) {
        return LIBRARY_PATHS.get(pluginId);
    }
}
