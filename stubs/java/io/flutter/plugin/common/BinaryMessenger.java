// Stand-in for the Flutter embedding's BinaryMessenger (the embedding is not served from Maven Central).
// With no Dart side and no codec, it carries method calls as objects: the app registers a handler per
// channel name, and what the app sends towards Dart is handed to send().
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Registers (or with null removes) the handler of calls that Dart makes on the channel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Takes a call that the app makes towards Dart on the channel; the callback may be null. */
    void send(String channel, MethodCall call, MethodChannel.Result callback);
}
