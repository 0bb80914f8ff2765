/*
 * Converts beans to and from the maps Flutter's codec uses. mapToBean and beanToMap walk the
 * fields that fields collects, and toFieldValue or toMapValue converts each value, recursing back
 * into mapToBean or beanToMap for nested beans. Reflection failures are thrown to the caller
 * rather than skipping a field.
 */
package com.yy.mobile.plugin.dreamerlove.util;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Copies between a bean's fields (its own and inherited ones, not static) and a map keyed by field
 * name, in the values Flutter's codec carries: nested beans are maps, lists and maps are converted
 * element by element, and enums travel as their ordinal.
 */
public class ReflectBeanUtils {

    /**
     * Builds the bean through its no-argument constructor. Keys with no field, and null values,
     * leave the field's default; numbers are converted to the field's number type or enum.
     */
    public static <T> T mapToBean(Map<String, Object> map, Class<T> clazz) throws Exception {
        if (map == null) {
            return null;
        }
        // A bean without a no-argument constructor throws NoSuchMethodException; setAccessible
        // lets a private one be used.
        Constructor<T> constructor = clazz.getDeclaredConstructor();
        constructor.setAccessible(true);
        T bean = constructor.newInstance();
        for (Field field : fields(clazz)) {
            // A value that can't be converted comes back unchanged, and field.set then throws
            // IllegalArgumentException, e.g. a String for an int field.
            Object value = toFieldValue(map.get(field.getName()), field.getType());
            if (value != null) {
                field.set(bean, value);
            }
        }
        return bean;
    }

    /**
     * Returns a HashMap, or null for a null bean.
     */
    public static Map<String, Object> beanToMap(Object bean) throws Exception {
        if (bean == null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Field field : fields(bean.getClass())) {
            // Every field is put, null ones included, so the map has one key per field.
            map.put(field.getName(), toMapValue(field.get(bean)));
        }
        return map;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // Walks from the class up through its superclasses, stopping before Object; subclass
        // fields come first.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static fields and synthetic ones, such as an inner class's outer reference, are
                // left out.
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    @SuppressWarnings("unchecked")
    private static Object toFieldValue(Object value, Class<?> type) throws Exception {
        // The boxed type, so that primitive fields match their boxed values.
        Class<?> boxed = type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
        if (value == null || boxed.isInstance(value)) {
            return value;
        }
        // Needed because the codec decodes a whole number that fits in 32 bits as Integer and a
        // larger one as Long; 14 sent into a double field becomes 14.0.
        if (value instanceof Number) {
            Number number = (Number) value;
            if (boxed == Long.class) return number.longValue();
            if (boxed == Integer.class) return number.intValue();
            if (boxed == Double.class) return number.doubleValue();
            if (boxed == Float.class) return number.floatValue();
            // The number is taken as the ordinal; one outside the constants throws
            // ArrayIndexOutOfBoundsException.
            if (boxed.isEnum()) return boxed.getEnumConstants()[number.intValue()];
        }
        if (value instanceof Map) {
            // Reached only for fields whose type is not a Map, since a Map field already matched
            // above and keeps the map as it is.
            return mapToBean((Map<String, Object>) value, boxed);
        }
        return value;
    }

    private static Object toMapValue(Object value) throws Exception {
        if (value instanceof Enum) {
            return ((Enum<?>) value).ordinal();
        }
        // Maps and collections are checked before the java. prefix test below, which HashMap or
        // ArrayList would otherwise pass unconverted.
        if (value instanceof Map) {
            HashMap<Object, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(entry.getKey(), toMapValue(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(toMapValue(item));
            }
            return list;
        }
        if (value == null || value.getClass().isArray() || value.getClass().getName().startsWith("java.")) {
            return value;
        }
        return beanToMap(value);
    }
}
