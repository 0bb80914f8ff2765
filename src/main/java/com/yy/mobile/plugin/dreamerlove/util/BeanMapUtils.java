/*
 * Converts between beans and string-keyed maps by passing each call on to ReflectBeanUtils, which
 * does the actual reflection work.
 */
package com.yy.mobile.plugin.dreamerlove.util;

import java.util.HashMap;
import java.util.Map;

public class BeanMapUtils {
    public static <T> T fromMap(Map<String, Object> map, Class<T> clazz) throws Exception {
        return ReflectBeanUtils.mapToBean(map, clazz);
    }

    public static HashMap<String, Object> toMap(Object object) throws Exception {
        // The cast works only when beanToMap returns a HashMap; any other Map type throws
        // ClassCastException here.
        return (HashMap) ReflectBeanUtils.beanToMap(object);
    }

    public static Map<String, Object> beanToMap(Object object) throws Exception {
        return ReflectBeanUtils.beanToMap(object);
    }
}
