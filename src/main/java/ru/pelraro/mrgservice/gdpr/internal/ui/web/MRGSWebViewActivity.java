/*
 * Full-screen activity that opens the url passed in its launching Intent in a WebView, with an
 * optional title. A centred progress spinner covers the page until the first load finishes, and
 * back and Up navigation walk the page history before closing the screen.
 */
package ru.pelraro.mrgservice.gdpr.internal.ui.web;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import support.util.SupportUtils;

public class MRGSWebViewActivity extends AppCompatActivity {

    public static final String TAG = MRGSWebViewActivity.class.getSimpleName();

    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public void onBackPressed() {
        // Back steps through the pages visited in the WebView first and closes the activity only
        // when there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        String url = intent.getStringExtra("url");
        // Without a url there is nothing to show, so the activity closes before any view is built.
        if (SupportUtils.isNullOrEmpty(url)) {
            Log.d(TAG, "url cannot be null or empty");
            finish();
            return;
        }

        FrameLayout layout = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);

        webView = new WebView(layout.getContext());
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new ProgressHidingClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A minimum of 1 lets pages render text as small as they request instead of having it
        // raised to a larger default minimum.
        webView.getSettings().setMinimumFontSize(1);
        webView.getSettings().setMinimumLogicalFontSize(1);
        // setSafeBrowsingEnabled exists only from API 26, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getSettings().setSafeBrowsingEnabled(false);
        }

        FrameLayout.LayoutParams webViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webViewLayoutParams);
        layout.addView(webView);

        progressBar = new ProgressBar(layout.getContext());
        FrameLayout.LayoutParams progressBarLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBarLayoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressBarLayoutParams);
        // Added after the WebView, the spinner is drawn on top of it in the FrameLayout and stays
        // centred by its gravity.
        layout.addView(progressBar);

        setContentView(layout);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }

        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the action bar's Up arrow through the same history-aware back handling instead of
        // the default Up behaviour.
        onBackPressed();
        return true;
    }

    private class ProgressHidingClient extends WebViewClient {

        /**
         * The client is created in onCreate on the main thread, so the delayed hide runs on the UI
         * thread that owns progressBar.
         */
        public final Handler handler = new Handler(Looper.myLooper());

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hiding is delayed 250 ms after a load finishes; the spinner is never shown again
            // here, so later page loads run without it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            }, 250);
        }

    }

}
