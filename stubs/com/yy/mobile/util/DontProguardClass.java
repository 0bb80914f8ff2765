// Stand-in for the host app's @DontProguardClass (maker SDK, not served): marks a class that shrinkers must keep.
package com.yy.mobile.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface DontProguardClass {
}
