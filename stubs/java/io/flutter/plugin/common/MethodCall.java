// Stand-in for the Flutter embedding's MethodCall (the embedding is not served from Maven Central):
// a method name and its arguments, as the standard codec would decode them from Dart.
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
