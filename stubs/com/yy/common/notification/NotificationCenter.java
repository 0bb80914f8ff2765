// Stand-in for the host app's NotificationCenter (maker SDK, not served): keeps observers; notifyObservers calls, with the
// given arguments, each observer method named methodName and annotated @CoreEvent for clientClass.
package com.yy.common.notification;

import android.os.Handler;
import android.os.Looper;

import com.yy.common.notification.annotation.CoreEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

public enum NotificationCenter {
    INSTANCE;

    private final CopyOnWriteArrayList<Object> observers = new CopyOnWriteArrayList<>();

    public void addObserver(Object observer) {
        observers.addIfAbsent(observer);
    }

    public void removeObserver(Object observer) {
        observers.remove(observer);
    }

    public void notifyObservers(Class<?> clientClass, String methodName, Object... args) {
        for (Object observer : observers) {
            for (Method method : observer.getClass().getMethods()) {
                CoreEvent event = method.getAnnotation(CoreEvent.class);
                if (event == null || !method.getName().equals(methodName)
                        || !Arrays.asList(event.clientClass()).contains(clientClass)) {
                    continue;
                }
                if (event.threadMode() == ThreadMode.UI && Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(() -> call(method, observer, args));
                } else {
                    call(method, observer, args);
                }
            }
        }
    }

    private static void call(Method method, Object observer, Object[] args) {
        try {
            method.invoke(observer, args);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
