/*
 * Receives a successful app-resolve result for ShortcutAuthPresenter and mounts a
 * VkBrowserFragment showing the resolved app in the shortcut activity's mini-app container. If
 * that container already holds a fragment, nothing is added, so repeated resolves, such as a retry
 * after login, do not stack browsers.
 */
package app.browser.icon;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.launch.model.ResolvingResult;

import com.my.mygamesapp.R;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutActivity;
import com.vk.superapp.browser.ui.VkBrowserFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ShortcutOpenConsumer implements Consumer<ResolvingResult> {
    public final ShortcutAuthPresenter presenter;

    public ShortcutOpenConsumer(ShortcutAuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(ResolvingResult resolvingResult) {
        ShortcutView shortcutView = this.presenter.view;
        Intrinsics.checkNotNullExpressionValue(resolvingResult, "it");
        ShortcutActivity shortcutActivity = (ShortcutActivity) shortcutView;
        Intent intent;
        Objects.requireNonNull(shortcutActivity);
        Intrinsics.checkNotNullParameter(resolvingResult, "resolvingResult");
        // Only an empty container gets a fragment; an existing one is left in place and the new
        // result is dropped.
        if (shortcutActivity.getSupportFragmentManager().findFragmentById(R.id.vk_miniapp_container_id) == null) {
            FragmentManager supportFragmentManager = shortcutActivity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            VkBrowserFragment.Companion companion = VkBrowserFragment.Companion;
            int containerId = R.id.vk_miniapp_container_id;
            WebApiApplication webApiApplication = resolvingResult.app;
            // The browser loads the resolved embedded viewUrl rather than the shortcut's original
            // app URL.
            String url = resolvingResult.embeddedUrl.viewUrl;
            intent = shortcutActivity.getIntent();
            // The "ref" extra from the launching intent is forwarded; it is null when there is no
            // intent or no such extra.
            transaction.add(containerId, companion.newInstance(webApiApplication, url, intent == null ? null : intent.getStringExtra("ref")), "shortcut_open");
            // commit schedules the transaction rather than running it at once, so findFragmentById
            // can still return null until it executes.
            transaction.commit();
        }
    }
}
