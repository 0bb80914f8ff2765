// Stand-in for the maker's Sniper EventCompat (maker SDK, not served): an object that binds and unbinds its own events.
package com.yy.android.sniper.api.event;

public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}
