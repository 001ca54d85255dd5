package app.browser.bridge.handlers2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vk.core.util.Screen;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the screen of the page's activity on for a while; then ScreenRestoreAction lets it go off
 * again. No page call in the project names this (no JsApiMethodType or EventName for it), so
 * nothing starts it yet.
 */
public final class ScreenRestoreHandler {
    /** The page's fragment, whose activity's screen is kept on. */
    public final Fragment fragment;

    public ScreenRestoreHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Keeps the screen on for the time given; disposing the result keeps it on until the page goes. */
    public Disposable keepScreenOn(long millis) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            Screen.keepScreenOn(activity, true);
        }
        return Completable.timer(millis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new ScreenRestoreAction(this));
    }
}
