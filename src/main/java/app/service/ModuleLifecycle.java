/*
 * Declares the contract each module implements. It covers identity through name and version,
 * callbacks for activity creation, pause, resume, stop and destroy, and a hook for handling an
 * opened URL.
 */
package app.service;

import android.app.Activity;
import android.os.Bundle;

import ru.pelraro.mrgservice.MRGService;

/**
 * Each module provides an implementation of this interface.
 */
public interface ModuleLifecycle {

    void onCreate(Activity activity);

    String getName();

    String getVersion();

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    boolean handleOpenUrl(MRGService service, Bundle options, Bundle request);

}
