// Stand-in for the maker's Sniper EventProxy (maker SDK, not served): base of the generated binders; its consumers forward
// bus events to pluginEventConsume / projectEventConsume, and unBindEvent disposes the subscriptions and resets.
package com.yy.android.sniper.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class EventProxy<T> implements EventBinder {
    protected final AtomicBoolean invoke = new AtomicBoolean(false);
    protected T target;
    protected final List<Disposable> mSniperDisposableList = new ArrayList<>();
    protected final Consumer<Object> mPluginConsumer = event -> pluginEventConsume(event);
    protected final Consumer<Object> mProjectConsumer = event -> projectEventConsume(event);

    public void pluginEventConsume(Object event) {
    }

    public void projectEventConsume(Object event) {
    }

    @Override
    public void unBindEvent() {
        for (Disposable disposable : mSniperDisposableList) {
            disposable.dispose();
        }
        mSniperDisposableList.clear();
        target = null;
        invoke.set(false);
    }
}
