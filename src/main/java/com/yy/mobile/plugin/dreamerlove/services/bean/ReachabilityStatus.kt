/*
 * Lists the three network reachability states: none, Wi-Fi or cellular.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import android.support.annotation.Keep

@Keep
public enum class ReachabilityStatus {
    NotReachable, // 没有网络连接
    WiFi, //经由WIFI连接网络
    WWAN //经由蜂窝网络连接
}
