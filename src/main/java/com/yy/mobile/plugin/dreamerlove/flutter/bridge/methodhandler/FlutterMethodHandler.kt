/*
 * Binds a handler interface to its implementation class and sends each call through
 * FlutterMethodHandlerReflectHelper, passing the implementation instance.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.bridge.methodhandler

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.channel.FlutterMethodHandlerReflectHelper
import io.flutter.plugin.common.MethodChannel

/**
 * 记录当前channel的method方法的具体实现类，用于代理调用
 */
class FlutterMethodHandler<T>(
        private val handlerInterface: Class<T>,
        private val handlerImplementClass: Class<out T>
) {
    /**
     * Built on the first handle call through the no-argument constructor and reused afterwards; a
     * class without one fails at that first call.
     */
    private val mHandlerInstance: T by lazy {
        // 首次使用时通过反射创建实现类的实例
        handlerImplementClass.newInstance()
    }

    fun handle(methodName: String, arguments: Any?, result: MethodChannel.Result) {
        FlutterMethodHandlerReflectHelper.invokeMethod(handlerInterface, mHandlerInstance, methodName, arguments, result)
    }
}
