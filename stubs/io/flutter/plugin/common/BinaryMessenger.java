// Stand-in for Flutter's BinaryMessenger, carrying method calls as they are rather than encoded.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result);
}
