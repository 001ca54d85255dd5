package com.vk.superapp.browser.internal.utils.share;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.data.AppShareType;

import java.util.concurrent.TimeUnit;

import app.bridge.events.BridgeMarker;
import app.browser.share.ShareResult;
import app.browser.share.ShareResultHandler;
import app.browser.share.ShareTimeoutHandler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares a mini app's link (SHARE) through the system's share sheet and answers the page: the
 * sheet coming back with RESULT_OK is a share (ShareResultHandler: the result with the share's
 * type), any other answer a failure; without an answer in TIMEOUT_MINUTES the page hears an error
 * (ShareTimeoutHandler).
 */
public final class SharingController {
    /** Request code of the share sheet's activity result. */
    public static final int REQUEST_SHARE = 31;
    /** How long a share may take before the page is answered with an error (chosen here). */
    public static final long TIMEOUT_MINUTES = 5;

    /** The page's bridge, which the result goes back through. */
    public final BridgeMarker bridge;
    /** The share sheet's answers. */
    private final PublishSubject<ShareResult> results = PublishSubject.create();
    /** Set while a share waits for the sheet's answer. */
    public boolean isWaitingForResult;
    /** The wait for the sheet's answer (ShareResultHandler), null when none. */
    public Disposable resultDisposable;
    /** The timeout of that wait (ShareTimeoutHandler), null when none. */
    public Disposable timeoutDisposable;

    public SharingController(BridgeMarker bridge) {
        this.bridge = bridge;
    }

    /** Opens the share sheet for the text over the activity; one share at a time (a new one replaces the wait). */
    public void share(FragmentActivity activity, String text) {
        cleanup();
        isWaitingForResult = true;
        resultDisposable = results.subscribe(new ShareResultHandler(this));
        timeoutDisposable = Observable.timer(TIMEOUT_MINUTES, TimeUnit.MINUTES, AndroidSchedulers.mainThread())
                .subscribe(new ShareTimeoutHandler(this));
        ShareFragment fragment = new ShareFragment();
        fragment.controller = this;
        fragment.text = text;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "share").commitNow();
    }

    /** The share went through: the page gets {"type": how it was shared}. */
    public void sendShareResult(JSONObject result, AppShareType type) throws JSONException {
        cleanup();
        bridge.sendSuccessEvent(JsApiMethodType.SHARE, result.put("type", type.value), null);
    }

    /** Ends the wait: no answer is expected any more. */
    public void cleanup() {
        isWaitingForResult = false;
        if (resultDisposable != null) {
            resultDisposable.dispose();
        }
    }

    /** The headless fragment that starts the share sheet and takes its answer. */
    public static final class ShareFragment extends Fragment {
        SharingController controller;
        String text;

        @Override
        @SuppressWarnings("deprecation")
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (controller == null) {
                return;
            }
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            startActivityForResult(Intent.createChooser(send, null), REQUEST_SHARE);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_SHARE && controller != null) {
                controller.results.onNext(resultCode == Activity.RESULT_OK ? new ShareResult.Success() : new ShareResult.Failure());
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
