// Stand-in for the host app's CollectionUtils (maker SDK, not served): emptiness, size, and the symmetric difference and
// filter of collections under a caller's equality and test.
package com.yy.mobile.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(long[] array) {
        return array == null ? 0 : array.length;
    }

    /** The elements of either collection that the other one lacks. */
    public static <T> Collection<T> disjoint(Equalator<T> equalator, Collection<T> a, Collection<T> b) {
        List<T> result = new ArrayList<>();
        addMissing(equalator, a, b, result);
        addMissing(equalator, b, a, result);
        return result;
    }

    private static <T> void addMissing(Equalator<T> equalator, Collection<T> from, Collection<T> other, List<T> result) {
        outer:
        for (T item : from) {
            for (T o : other) {
                if (equalator.areEqual(item, o)) {
                    continue outer;
                }
            }
            result.add(item);
        }
    }

    public static <T> List<T> filter(Filter<T> filter, Collection<T> collection) {
        List<T> result = new ArrayList<>();
        for (T item : collection) {
            if (filter.accept(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public abstract static class Equalator<T> {
        public abstract boolean areEqual(T a, T b);
    }

    public interface Filter<T> {
        boolean accept(T item);
    }
}
