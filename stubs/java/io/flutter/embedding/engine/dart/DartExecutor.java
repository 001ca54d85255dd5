// Stand-in for the Flutter embedding's DartExecutor (the embedding is not served from Maven Central).
// There is no Dart VM: the channels' handlers are kept by name, and
// invokeFromDart() lets a caller (a test) send the method call that Dart would send and get back what
// the handler answered, and sentToDart() lists every call the app made towards Dart, in order.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    /** One call the app made towards Dart. */
    public static final class SentCall {
        public final String channel;
        public final MethodCall call;

        SentCall(String channel, MethodCall call) {
            this.channel = channel;
            this.call = call;
        }
    }

    /** What a handler answered to a call from Dart; kind is "success", "error" or "notImplemented". */
    public static final class Reply implements MethodChannel.Result {
        public String kind;
        public Object result;
        public String errorCode;
        public String errorMessage;

        @Override
        public void success(Object result) {
            this.kind = "success";
            this.result = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            this.kind = "error";
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        @Override
        public void notImplemented() {
            this.kind = "notImplemented";
        }
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final List<SentCall> sent = new ArrayList<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public synchronized void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public synchronized void send(String channel, MethodCall call, MethodChannel.Result callback) {
        sent.add(new SentCall(channel, call));
    }

    /**
     * Delivers a call as Dart would make it on the channel. A channel with no handler answers
     * notImplemented, as the real embedding does.
     */
    public Reply invokeFromDart(String channel, String method, Object arguments) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        Reply reply = new Reply();
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    /** The calls the app has sent towards Dart so far. */
    public synchronized List<SentCall> sentToDart() {
        return Collections.unmodifiableList(new ArrayList<>(sent));
    }
}
