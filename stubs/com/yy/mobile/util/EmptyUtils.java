// Stand-in for the host app's EmptyUtils (maker SDK, not served): null or empty.
package com.yy.mobile.util;

import java.util.Collection;

public final class EmptyUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
