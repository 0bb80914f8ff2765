// Stand-in for the host app's ICoreManagerBase (maker SDK, not served): keeps listeners; notifyClients calls, with the
// given arguments, each listener method named methodName and annotated @CoreEvent(coreClientClass = clientClass).
package com.yymobile.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ICoreManagerBase {
    private static final CopyOnWriteArrayList<Object> LISTENERS = new CopyOnWriteArrayList<>();

    public static void addListener(Object listener) {
        LISTENERS.addIfAbsent(listener);
    }

    public static void removeListener(Object listener) {
        LISTENERS.remove(listener);
    }

    public static void notifyClients(Class<?> clientClass, String methodName, Object... args) {
        for (Object listener : LISTENERS) {
            for (Method method : listener.getClass().getMethods()) {
                CoreEvent event = method.getAnnotation(CoreEvent.class);
                if (event != null && event.coreClientClass() == clientClass && method.getName().equals(methodName)) {
                    try {
                        method.invoke(listener, args);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
