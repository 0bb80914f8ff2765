/*
 * Wraps one shared Gson instance so that JSON conversion errors are logged and turned into
 * fallback values instead of being thrown.
 */
package com.yy.mobile.plugin.dreamerlove.util;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.yy.mobile.util.log.Logger;

import java.lang.reflect.Type;

public class JsonHelper {
    private static final Gson gson = new Gson();

    JsonHelper() {
    }

    public static String toJson(Object bean) {
        try {
            return gson.toJson(bean);
        } catch (Exception e) {
            Logger.error("JsonHelper", "[fromJson_class] fail", e);
            // Callers get an empty string rather than an exception when serialisation fails.
            return "";
        }
    }

    @Nullable
    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            Logger.error("JsonHelper", "[fromJson_type] fail", e);
            // A parse failure returns null, so callers must null-check the result.
            return null;
        }
    }
}
