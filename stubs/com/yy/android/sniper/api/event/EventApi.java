// Stand-in for the maker's Sniper EventApi (maker SDK, not served): one PluginBus per name, created on first ask.
package com.yy.android.sniper.api.event;

import com.yy.mobile.PluginBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EventApi {
    private static final Map<String, PluginBus> BUSES = new ConcurrentHashMap<>();

    public static Object getPluginBus(String name) {
        return BUSES.computeIfAbsent(name, n -> new PluginBus());
    }
}
