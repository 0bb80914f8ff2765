// Stand-in for the Flutter embedding's BinaryMessenger (not served): routes calls in-process by channel name, no codec; the dart* members play the Dart side.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();
    private final Map<String, EventChannel.EventSink> activeSinks = new HashMap<>();

    /** Dart calls a method on the named method channel; the reply comes through result. */
    public void dartInvokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            // Arguments reach the handler as the same objects with no StandardMessageCodec
            // encoding, so values Flutter would reject as unsupported still pass.
            handler.onMethodCall(new MethodCall(method, arguments), result);
        } catch (RuntimeException e) {
            // Details stay null here, while Flutter's MethodChannel puts the exception's stack
            // trace in the error details.
            result.error("error", e.getMessage(), null);
        }
    }

    /** Dart listens on the named event channel; what the plug-in sends arrives in sink until cancelled. */
    public void dartListen(String channel, Object arguments, EventChannel.EventSink sink) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) return;
        if (activeSinks.remove(channel) != null) handler.onCancel(null);
        EventChannel.EventSink active = new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                if (activeSinks.get(channel) == this) sink.success(event);
            }
        };
        activeSinks.put(channel, active);
        handler.onListen(arguments, active);
    }

    /** Dart cancels its stream on the named event channel. */
    public void dartCancel(String channel, Object arguments) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler != null && activeSinks.remove(channel) != null) handler.onCancel(arguments);
    }

    /** Dart's handler answering the plug-in's invokeMethod calls on the named channel; null clears it. */
    public void setDartMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) dartHandlers.remove(channel); else dartHandlers.put(channel, handler);
    }

    void invokeDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = dartHandlers.get(channel);
        if (handler == null) {
            if (result != null) result.notImplemented();
            return;
        }
        // The Dart handler runs synchronously inside invokeMethod, while Flutter sends the call to
        // Dart and answers it asynchronously.
        handler.onMethodCall(call, result != null ? result : new MethodChannel.Result() {
            public void success(Object o) {}
            public void error(String code, String message, Object details) {}
            public void notImplemented() {}
        });
    }
}
