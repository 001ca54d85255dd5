package com.vk.superapp.browser.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.my.mygamesapp.R;
import com.vk.core.extensions.ContextExtKt;
import com.vk.superapp.api.dto.app.WebApiApplication;

import app.browser.callbacks.BrowserActivityMessageHandler;
import app.browser.menu.BrowserActionMenu;
import app.superapp.bridge.ServiceLocator;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Host activity of the browser. It shows either a fragment that the caller names (create), or a
 * link (open): a link that resolves to a mini app opens at the app's launch url with the app's
 * JavaScript bridge (MiniAppPage), any other link opens as a plain page.
 */
public class VkBrowserActivity extends FragmentActivity {
    private static final String KEY_FRAGMENT_CLASS = "fragment_class";
    private static final String KEY_FRAGMENT_ARGS = "fragment_args";
    private static final String KEY_URL = "url";

    private final CompositeDisposable disposables = new CompositeDisposable();
    private WebView webView;
    private MiniAppPage page;

    public static Intent create(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        return new Intent(context, VkBrowserActivity.class)
                .putExtra(KEY_FRAGMENT_CLASS, fragmentClass.getName())
                .putExtra(KEY_FRAGMENT_ARGS, args);
    }

    public static void open(Context context, String url) {
        ContextExtKt.startActivitySafely(context, new Intent(context, VkBrowserActivity.class).putExtra(KEY_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fragmentClass = getIntent().getStringExtra(KEY_FRAGMENT_CLASS);
        if (fragmentClass != null) {
            // After a restart the fragment manager brings the fragment back itself.
            if (savedInstanceState == null) {
                Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentClass);
                fragment.setArguments(getIntent().getBundleExtra(KEY_FRAGMENT_ARGS));
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
            }
            return;
        }
        String url = getIntent().getStringExtra(KEY_URL);
        disposables.add(ServiceLocator.getApi().appsApiInstance.sendAppResolve(url, null)
                .subscribe(new BrowserActivityMessageHandler(this), error -> showPage(url)));
    }

    /**
     * Opens the mini app at url, the launch url that was resolved for it: the page gets the app's
     * JavaScript bridge (MiniAppPage).
     */
    public void openApp(WebApiApplication app, String url) {
        setTitle(app.title);
        if (page != null) {
            page.onDestroy();
        }
        WebView appView = new WebView(this);
        page = new MiniAppPage(this, appView, app, url, null);
        setContentView(appView);
        page.bridge.browserView.containerView = findViewById(android.R.id.content);
        page.load();
    }

    /** The mini app shown, null while a plain page or a fragment is shown. */
    public MiniAppPage getPage() {
        return page;
    }

    private void showPage(String url) {
        if (webView == null) {
            webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            setContentView(webView);
        }
        webView.loadUrl(url);
    }

    /** The mini app's action menu ("More"): an options item, since the activity has no action bar. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.vk_mini_app_menu, Menu.NONE, R.string.vk_apps_action_menu);
        return true;
    }

    /** Offered only while a mini app shows: the menu acts on its page. */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return page != null && super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.vk_mini_app_menu || page == null) {
            return super.onOptionsItemSelected(item);
        }
        new BrowserActionMenu(this, page, page.bridge.browserView, null, false).show(this, "action_menu", null);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (page != null) {
            page.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (page != null) {
            page.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        if (page != null) {
            page.onDestroy();
        }
        super.onDestroy();
    }
}
