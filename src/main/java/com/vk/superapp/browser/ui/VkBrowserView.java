package com.vk.superapp.browser.ui;

import android.content.Context;
import android.view.ViewGroup;

import app.browser.view.BrowserPresenter;
import app.browser.view2.MiniAppView;

/**
 * The mini-app view and its controller. So far it holds the context it is shown in, the
 * presenter its handlers answer the page through and the state of the app it shows, besides its
 * full-screen video callback type; the rest of the view is not in the project.
 */
public class VkBrowserView {
    /** Context the view is shown in. */
    public final Context context;
    /** Presenter of the page the view shows. */
    public final BrowserPresenter presenter;
    /** State of the app the view shows: the app, its id and its analytics. */
    public final MiniAppView.AppState dataProvider;
    /** Container the view is laid out in; dialogs and order boxes are posted to its queue. Null until laid out. */
    public ViewGroup containerView;
    /** Set while a request started by the view runs, cleared when it ends. */
    public boolean requestInProgress;

    public VkBrowserView(Context context, BrowserPresenter presenter, MiniAppView.AppState dataProvider) {
        this.context = context;
        this.presenter = presenter;
        this.dataProvider = dataProvider;
    }

    /**
     * Callback through which the view hands a page's full-screen video over to its host.
     */
    public interface b {
    }

    /**
     * Listener the view is laid out through; it holds the layout and the view it was made for.
     */
    public interface LayoutListener {
    }
}
