package com.vk.superapp.browser.ui.router;

import androidx.fragment.app.Fragment;

import com.vk.superapp.core.api.models.BanInfo;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import app.launch.image.WebArticle;
import app.superapp.bridge.model.StoryData;
import app.superapp.bridge.model.Widget;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base of the host's UI router for the mini-app browser: keeps the fragment the browser is shown
 * in and declares the screens the host opens on a mini app's behalf.
 */
public abstract class BaseBrowserSuperrappUiRouter {
    /** The fragment the browser is shown in; held weakly, so a closed screen is not kept alive. */
    public WeakReference<Fragment> fragmentRef = new WeakReference<>(null);

    /** Returns the fragment the browser is shown in, or null once it is gone. */
    public Fragment getFragment() {
        return fragmentRef.get();
    }

    /** Shows why the user's account is banned. */
    public abstract void openBanInfo(BanInfo banInfo);

    /** Publishes a story; returns what cancels the publishing, or null when there is nothing to cancel. */
    public abstract Disposable publishStory(JSONObject box, StoryData data);

    public abstract Completable openArticle(WebArticle article, boolean flag);

    public abstract void openQrSharing(String url, String title, String extra);

    public abstract void openCommunity(Widget widget, int index);

    public abstract void openApp(long value, boolean flag, String params);
}
