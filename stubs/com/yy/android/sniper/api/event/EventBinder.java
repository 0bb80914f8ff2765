// Stand-in for the maker's Sniper EventBinder (maker SDK, not served): binds an object's bus events and unbinds them.
package com.yy.android.sniper.api.event;

public interface EventBinder {
    void bindEvent(Object target);

    void unBindEvent();
}
