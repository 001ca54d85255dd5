/*
 * Bundles what a sharing flow needs: context, presenter, app id, a VkBrowserView.d callback and
 * the SharingController.
 */
package app.browser.callbacks;

import android.content.Context;

import app.browser.view.BrowserPresenter;

import com.vk.superapp.browser.internal.utils.share.SharingController;
import com.vk.superapp.browser.ui.VkBrowserView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class SharingParams {

    public final Context context;
    public final BrowserPresenter browser;
    public final long appId;
    public final VkBrowserView.d callback;
    public final SharingController sharingController;
    /**
     * Each instance gets its own CompositeDisposable, so subscriptions added for one sharing flow
     * can be disposed together without touching another's.
     */
    public final CompositeDisposable requests = new CompositeDisposable();

    public SharingParams(Context context, BrowserPresenter browser, long appId, VkBrowserView.d callback, SharingController sharingController) {
        this.context = context;
        this.browser = browser;
        this.appId = appId;
        this.callback = callback;
        this.sharingController = sharingController;
    }
}
