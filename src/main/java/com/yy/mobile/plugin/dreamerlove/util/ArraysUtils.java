/*
 * Formats an object array as a bracketed, comma-separated string, with an optional mapper that
 * turns each element into its text.
 */
package com.yy.mobile.plugin.dreamerlove.util;

public class ArraysUtils {
    public static <T> String join(StringMapper<T> mapper, T[] array) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // An empty array yields "[]"; with no mapper, append(Object) prints a null element as
        // "null", so {1, null} yields "[1,null]".
        for (int i = 0; i < array.length; i++) {
            sb.append(mapper != null ? mapper.map(array[i]) : array[i]);
            // The comma goes only between elements, never after the last one.
            if (i < array.length - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static interface ArrayFilter<T> {
    }

    public static interface StringMapper<T> {
        String map(T t);
    }
}
