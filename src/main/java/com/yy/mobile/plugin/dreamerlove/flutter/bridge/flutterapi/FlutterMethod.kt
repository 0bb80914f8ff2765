package com.yy.mobile.plugin.dreamerlove.flutter.bridge.flutterapi

/**
 * 标记FlutterApi接口中调用flutter端同名方法的函数
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class FlutterMethod
