// Stand-in for the Flutter embedding's FlutterEngine (the embedding is not served from Maven Central):
// no Dart VM and no rendering, only the DartExecutor whose messenger carries the method channels.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    /** The context is not kept: the stand-in starts no Dart VM. */
    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
