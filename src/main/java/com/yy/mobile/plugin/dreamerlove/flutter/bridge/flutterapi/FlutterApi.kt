/*
 * Keeps one registry of FlutterApi implementations keyed by class, shared by every caller.
 * register ignores a null api and replaces any earlier entry for that class. getApi returns null
 * until a matching register.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.bridge.flutterapi

import com.yy.mobile.util.log.Logger

/**
 * flutter的api集合类
 */
interface FlutterApi {
    companion object {
        private val registeredApis = mutableMapOf<Class<out FlutterApi>, FlutterApi>()

        fun register(apiClass: Class<out FlutterApi>, api: FlutterApi?) {
            Logger.info("FlutterApi", "register apiClass:$apiClass api:$api")
            if (api != null) {
                registeredApis[apiClass] = api
            }
        }

        fun unregister(apiClass: Class<out FlutterApi>?) {
            apiClass?.apply {
                registeredApis.remove(apiClass)
            }
        }

        fun <T : FlutterApi> getApi(apiClass: Class<T>): T? {
            // The cast is unchecked, so an instance registered under the wrong class fails only
            // where the caller uses it.
            return registeredApis[apiClass] as T?
        }
    }

}
