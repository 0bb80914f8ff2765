// Stand-in for the host app's PluginBus (maker SDK, not served): an RxJava 2 event bus; a sticky stream first replays
// the last event posted of its class.
package com.yy.mobile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class PluginBus {
    private static final PluginBus DEFAULT = new PluginBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> lastEvents = new ConcurrentHashMap<>();

    public static PluginBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        lastEvents.put(event.getClass(), event);
        bus.onNext(event);
    }

    public <T> Observable<T> register(Class<T> type) {
        return bus.ofType(type);
    }

    public <T> Observable<T> register(Class<T> type, boolean sticky) {
        if (!sticky) {
            return register(type);
        }
        return Observable.defer(() -> {
            Object last = lastEvents.get(type);
            return last == null ? register(type) : register(type).startWith(type.cast(last));
        });
    }
}
