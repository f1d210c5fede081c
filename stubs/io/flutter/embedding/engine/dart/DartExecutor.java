// Stand-in for the Flutter engine's DartExecutor: Dart's end of the method channels. dartCall
// delivers a call from Dart to the handler set for that channel; every call that native code
// invokes on Dart is kept in sent, in order. It answers nothing by itself.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DartExecutor implements BinaryMessenger {
    public final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    public final List<Sent> sent = new CopyOnWriteArrayList<>();

    /** One call that native code sent to Dart. */
    public static class Sent {
        public final String channel;
        public final String method;
        public final Object arguments;

        public Sent(String channel, String method, Object arguments) {
            this.channel = channel;
            this.method = method;
            this.arguments = arguments;
        }
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
        sent.add(new Sent(channel, method, arguments));
    }

    /** A call from Dart. With no handler, or when the handler throws, Dart gets what Flutter gives. */
    public void dartCall(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        } catch (RuntimeException e) {
            result.error("error", e.toString(), null);
        }
    }
}
