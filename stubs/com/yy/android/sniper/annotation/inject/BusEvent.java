// Stand-in for the maker's Sniper @BusEvent (maker SDK, not served): marks a method that a generated binder feeds from a bus.
package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BusEvent {
    String busName() default "";

    int busType() default 0;
}
