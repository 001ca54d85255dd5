// Stand-in for the Flutter embedding's FlutterActivity (the embedding is not served from Maven Central):
// an Activity that gets its engine in onCreate (provideFlutterEngine, else a new one), hands it to
// configureFlutterEngine, and calls cleanUpFlutterEngine in onDestroy. Nothing is drawn.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
        }
        configureFlutterEngine(flutterEngine);
    }

    @Override
    protected void onDestroy() {
        if (flutterEngine != null) {
            cleanUpFlutterEngine(flutterEngine);
        }
        super.onDestroy();
    }

    /** Returns an engine to use instead of a new one, or null. */
    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    /** Called once the engine is ready, to register the channels. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    /** Called before the activity goes away. */
    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
