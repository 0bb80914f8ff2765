/*
 * Answers a method-channel call by finding the handler interface's public method of the same name
 * through reflection, shaping the arguments to fit its parameters, and reporting success, failure
 * or a missing method through the Result.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.bridge.channel

import io.flutter.plugin.common.MethodChannel
import java.lang.reflect.InvocationTargetException

/**
 * 通过反射把flutter的method调用分发到handler接口的同名方法
 */
object FlutterMethodHandlerReflectHelper {

    /**
     * The handler method may take nothing, the argument, the argument and the Result, or the
     * Result alone. One that takes no Result is answered here with its return value (null for
     * Unit); one that takes it answers itself.
     */
    fun <T> invokeMethod(handlerInterface: Class<T>, handler: T, methodName: String, arguments: Any?, result: MethodChannel.Result) {
        // Matching is by name only, so with overloads the one Class.methods happens to list first
        // is called.
        val method = handlerInterface.methods.firstOrNull { it.name == methodName }
        if (method == null) {
            result.notImplemented()
            return
        }
        val types = method.parameterTypes
        val takesResult = types.lastOrNull() == MethodChannel.Result::class.java
        val args: Array<Any?> = when (types.size) {
            0 -> arrayOf()
            // With one parameter, the Result is passed when that parameter is a Result, and Dart's
            // argument otherwise, e.g. queryBalance(result) versus getLiveInfo(map).
            1 -> arrayOf(if (takesResult) result else arguments)
            else -> arrayOf(arguments, result)
        }
        val value = try {
            method.invoke(handler, *args)
        } catch (e: Exception) {
            // A throwing handler arrives wrapped in InvocationTargetException, so the cause is
            // unwrapped and its simple name, e.g. NumberFormatException, becomes the error code.
            val cause = (e as? InvocationTargetException)?.targetException ?: e
            result.error(cause.javaClass.simpleName, cause.message, null)
            return
        }
        if (!takesResult) {
            result.success(value)
        }
    }
}
