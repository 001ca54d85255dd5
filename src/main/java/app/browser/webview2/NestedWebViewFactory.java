/*
 * Creates the WebView: nested or fullscreen mode gets a VkNestedVerticalWebView, and any other
 * mode gets a plain WebView with a fixed id, no overscroll and a transparent background. Setup of
 * the created view is inherited from WebViewCacheConfigurator, which also reads cacheDir from this
 * class.
 */
package app.browser.webview2;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

import com.my.mygamesapp.R;
import com.vk.superapp.SuperappBrowserCore;
import com.vk.superapp.core.utils.WebLogger;
import com.vk.superapp.ui.VkNestedVerticalWebView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Создаёт {@link WebView}: вложенный вариант, если включён nested или fullscreen, иначе обычный
 */
public class NestedWebViewFactory extends WebViewCacheConfigurator {
	/**
	 * Resolved once, when the class is loaded, under SuperappBrowserCore.INSTANCE.getDataDir().
	 */
	public static final File cacheDir = new File(SuperappBrowserCore.INSTANCE.getDataDir(), "/cache/vkapps");
	/**
	 * Holds the same Context as the inherited context field; the nested branch uses this one and
	 * the plain branch uses the inherited one.
	 */
	public final Context context2;
	public final boolean nested;
	public final boolean fullscreen;

	public NestedWebViewFactory(final Context context,
								boolean nested,
								boolean fullscreen) {
		// вызов конструктора WebViewCacheConfigurator
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");

		this.context2 = context;
		this.nested = nested;
		this.fullscreen = fullscreen;
	}

	@Override
	public WebView getWebView() {
		if (nested || fullscreen) {
			try {
				return new VkNestedVerticalWebView(context2, null, android.R.attr.webViewStyle);
			} catch (Exception exc2) {
				WebLogger.INSTANCE.getLogger().log(4, "An error occurred", exc2);
				// A failed construction is logged and turns into null, so callers of getWebView
				// must handle a null view.
				return null;
			}
		} else {
			try {
				WebView view = new WebView(context);
				Intrinsics.checkNotNullParameter(view, "view");
				view.setId(R.id.vk_browser_web_view);
				view.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
				view.setBackgroundColor(Color.TRANSPARENT);

				return view;
			} catch (Exception exc3) {
				WebLogger.INSTANCE.getLogger().log(4, "An error occurred", exc3);
				return null;
			}
		}
	}
}
