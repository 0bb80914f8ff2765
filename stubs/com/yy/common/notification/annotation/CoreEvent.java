// Stand-in for the host app's notification @CoreEvent (maker SDK, not served): marks an observer method for the given client classes.
package com.yy.common.notification.annotation;

import com.yy.common.notification.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CoreEvent {
    Class<?>[] clientClass();

    ThreadMode threadMode() default ThreadMode.POSTING;
}
