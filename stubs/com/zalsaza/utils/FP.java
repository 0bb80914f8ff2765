// Stand-in for the host app's FP (maker SDK, not served; package kept as imported): null or empty.
package com.zalsaza.utils;

import java.util.Collection;

public final class FP {
    public static boolean empty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
