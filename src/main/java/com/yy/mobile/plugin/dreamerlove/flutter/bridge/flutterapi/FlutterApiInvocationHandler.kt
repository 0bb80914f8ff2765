/*
 * Backs FlutterApi interfaces with dynamic proxies: create builds the proxy, and every call on it
 * goes through invoke, which turns the method name and parameters into a MethodChannel call to
 * Dart. The caller never gets a value back; Dart's answer can only return through a function-typed
 * last parameter.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.bridge.flutterapi

import io.flutter.plugin.common.MethodChannel
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * 把FlutterApi接口的调用转成MethodChannel对flutter端同名方法的调用
 */
class FlutterApiInvocationHandler(private val methodChannel: MethodChannel) : InvocationHandler {

    /**
     * A last parameter of function type is the callback and gets Dart's reply; the other
     * parameters are the arguments (one alone as itself, several as a list). Without a function
     * parameter every parameter is an argument and Dart's reply is dropped. Methods not marked
     * @FlutterMethod send nothing; Object's methods run on this handler.
     */
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        if (method.declaringClass == Any::class.java) {
            // equals, hashCode and toString run on this handler, so they never reach the channel.
            return method.invoke(this, *(args ?: arrayOf()))
        }
        if (!method.isAnnotationPresent(FlutterMethod::class.java)) {
            return null
        }
        val params = args?.toMutableList() ?: mutableListOf()
        var callback: ((Any?) -> Unit)? = null
        // A method without parameters checks Any, which is not a Function1, so it has no callback.
        if (Function1::class.java.isAssignableFrom(method.parameterTypes.lastOrNull() ?: Any::class.java)) {
            @Suppress("UNCHECKED_CAST")
            callback = params.removeAt(params.size - 1) as ((Any?) -> Unit)?
        }
        // E.g. isSubscribedApp(15) { } sends 15; two plain parameters go as a two-element list;
        // none sends null.
        val arguments = if (params.size == 1) params[0] else if (params.isEmpty()) null else params
        // Without a callback a null Result is passed, so Dart's reply is not listened for.
        methodChannel.invokeMethod(method.name, arguments, callback?.let {
            object : FlutterResult<Any?>() {
                override fun onResult(result: Any?) {
                    it(result)
                }
            }
        })
        // The call is asynchronous, so the proxy method always returns null; one declared to
        // return a primitive would throw NullPointerException on this.
        return null
    }

    companion object {
        @JvmStatic
        fun <T : FlutterApi> create(apiClass: Class<T>, methodChannel: MethodChannel): T =
            apiClass.cast(Proxy.newProxyInstance(apiClass.classLoader, arrayOf(apiClass), FlutterApiInvocationHandler(methodChannel)))!!
    }
}
