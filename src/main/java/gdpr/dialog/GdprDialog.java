/*
 * Shows a consent page, read from an HTML asset, in a full-screen WebView and reports the user's
 * choice through a ResultReceiver. onCreate reads the arguments and picks the language.
 * onCreateView fills the page's placeholders from the matching translation, adds the app id to two
 * policy links and loads the page. GdprWebViewClient then watches navigation: an about:blank URL
 * carrying checkboxAgree records agreement, with advertising consent if checkboxContact is also
 * present. Back press, a missing file or argument, and a load error all decline through finish,
 * and the finished flag lets only the first outcome send a result and dismiss.
 */
package gdpr.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.my.mygamesapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import ru.pelraro.mrgservice.MRGSList;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.gdpr.MRGSGDPRImpl;
import ru.pelraro.mrgservice.gdpr.internal.ui.web.MRGSWebViewActivity;
import app.service.Header;
import app.service.Optional;
import support.util.SupportUtils;

public class GdprDialog extends DialogFragment
{
    /**
     * -1 is MATCH_PARENT for both width and height, and this one static instance is given to every
     * dialog's WebView.
     */
    public static final FrameLayout.LayoutParams MATCH_PARENT_PARAMS = new FrameLayout.LayoutParams(-1, -1);

    /**
     * Filled from the WEBVIEW_BACKGROUND argument, black when absent, and painted behind the
     * WebView.
     */
    public int backgroundColor;

    public String appId;

    /**
     * Selects both the translation entry and the lang value of the policy links that get the app
     * id.
     */
    public String language = "en";

    public String gdprFile;
    /**
     * Gets at most one result per dialog, guarded by finished; when it is null no result is sent.
     */
    public ResultReceiver resultReceiver;

    /**
     * Set before the first result is sent; finish and the agree path both check it, so the result
     * and the dismissal happen once.
     */
    public boolean finished;
    /**
     * sendResult copies these two into the result; finish clears both, while the agree path sets
     * agreed and takes advertisingAccepted from the URL.
     */
    public boolean advertisingAccepted;
    public boolean agreed;
    /**
     * When true and an activity is attached, non-local links open in MRGSWebViewActivity instead
     * of through an ACTION_VIEW intent.
     */
    public boolean externalLinksInWebView = false;

    public WebView webView;

    public ProgressBar progressBar;

    /**
     * Read by the delayed runnable in setLoading to tell whether loading started again before it
     * ran.
     */
    public volatile boolean loading;

    /**
     * Runs the delayed agree handling that shouldOverrideUrlLoading posts.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Stores nothing in outState; onCreate rebuilds all fields from getArguments.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
    }

    /**
     * Send result to receiver
     */
    public final void sendResult()
    {
        final Bundle bundle = new Bundle();
        // The advertising flag travels in the bundle under this key, while agreement travels as
        // the result code.
        bundle.putBoolean("ADVERTISING_ACCEPT_RESULT", advertisingAccepted);

        // Only agreed maps to RESULT_OK, and anything else to RESULT_CANCELED. Nothing is sent
        // when resultReceiver is missing.
        final int accept = agreed ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        if (resultReceiver != null)
        {
            resultReceiver.send(accept, bundle);
        }
    }

    /**
     * Needs progressBar and webView, so it is only valid after onCreateView. Showing the spinner
     * is immediate; hiding it waits 50 ms and is skipped if loading was set true again meanwhile.
     */
    public final void setLoading(final boolean loading)
    {
        this.loading = loading;
        if (loading)
        {
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);
        }
        else
        {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // For example, setLoading(false) followed by setLoading(true) within 50 ms:
                    // this check sees true and leaves the spinner up.
                    if (!GdprDialog.this.loading)
                    {
                        progressBar.setVisibility(View.INVISIBLE);
                        webView.setVisibility(View.VISIBLE);
                    }
                }
            }, 50);
        }
    }

    /**
     * Reports a decline, with both flags false, at most once. Later calls do nothing.
     * dismissAllowingStateLoss lets this run even after the activity has saved its state. webView
     * is stopped only if it already exists.
     */
    public final void finish()
    {
        if (!finished)
        {
            finished = true;
            if (webView != null)
            {
                webView.stopLoading();
            }
            advertisingAccepted = false;
            agreed = false;
            sendResult();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        MRGSLog.vp("MRGSGDPRDialog Activity onCreate");
        final Bundle extras = getArguments();

        // A missing app_id stays null, and the policy links are then left unchanged.
        appId = extras.getString("app_id", null);
        gdprFile = extras.getString("GDPR_FILE");
        resultReceiver = extras.getParcelable("GDPR_RESULT_RECEIVER");
        String localeStr = extras.getString("LANGUAGE");
        // A requested language is used only if it appears in the list from MRGSGDPRImpl.getSupportedLanguages.
        // Otherwise language stays "en".
        if (!SupportUtils.isNullOrEmpty(localeStr))
        {
            final ArrayList<String> list = (ArrayList<String>) MRGSGDPRImpl.getSupportedLanguages(getActivity());
            if (list.contains(localeStr))
            {
                language = localeStr;
            }
        }
        // Color.BLACK is used when no background argument was passed.
        backgroundColor = extras.getInt("WEBVIEW_BACKGROUND", Color.BLACK);
        externalLinksInWebView = extras.getBoolean("external_links_in_web_view");

        finished = false;
        // Without a page to load or a receiver to tell, the dialog declines at once; sendResult
        // posts only when the receiver exists.
        boolean noParams = (gdprFile == null) || (resultReceiver == null);
        if (noParams)
        {
            finish();
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        // The back key declines through finish rather than just closing, so the receiver still
        // hears a result.
        return new Dialog(getActivity(), R.style.GDPRTheme)
        {
            @Override
            public void onBackPressed()
            {
                GdprDialog.this.finish();
            }
        };
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final Context context = inflater.getContext();
        final FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(backgroundColor);
        // The listener re-applies the full-screen flags whenever this window's focus changes.
        frame.getViewTreeObserver().addOnWindowFocusChangeListener(new WindowFocusListener(this));

        webView = new WebView(frame.getContext());
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new GdprWebViewClient());
        webView.setWebChromeClient(new GdprChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Minimum sizes of 1 keep WebView from enlarging the page's small text.
        webView.getSettings().setMinimumFontSize(1);
        webView.getSettings().setMinimumLogicalFontSize(1);
        // setSafeBrowsingEnabled exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            webView.getSettings().setSafeBrowsingEnabled(false);
        }
        webView.setLayoutParams(MATCH_PARENT_PARAMS);
        frame.addView(webView);

        progressBar = new ProgressBar(frame.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(layoutParams);
        frame.addView(progressBar);

        // The WebView stays hidden behind the spinner until onPageFinished calls
        // setLoading(false).
        setLoading(true);

        String content = null;
        Optional<String> htmlString;
        try
        {
            // Any exception while opening or reading the asset falls to the catch and yields an
            // empty Optional.
            htmlString = Optional.ofNullable(SupportUtils.readString(getActivity().getAssets().open(gdprFile)));
        }
        catch (Exception e)
        {
            MRGSLog.error("Can not open gdpr file", e);
            htmlString = (Optional<String>) Optional.EMPTY;
        }
        if (htmlString.isPresent())
        {
            content = htmlString.get();
            final Optional<MRGSList> list = MRGSGDPRImpl.loadTranslations(getActivity());
            // find the translation for the selected language
            Optional<MRGSMap> include = (Optional<MRGSMap>) Optional.EMPTY;
            if (list.isPresent())
            {
                // The first entry whose language field matches, ignoring case, wins. An entry
                // without the field compares as "" and never matches, since language is never
                // empty.
                final Iterator<Object> iterator = list.get().iterator();
                while (iterator.hasNext())
                {
                    final MRGSMap map = (MRGSMap) iterator.next();
                    if (((String) map.get("language", "")).equalsIgnoreCase(language))
                    {
                        include = Optional.of(map);
                        break;
                    }
                }
            }
            if (include.isPresent())
            {
                final MRGSMap translation = include.get();
                // Placeholders are replaced only when the page has one of the two header markers;
                // otherwise it loads as read, with any other markers left in place.
                if (content.contains("$GDPR_HEADER$") || content.contains("$GDPR_UPDATE_HEADER$"))
                {
                    for (final Header<String, String> header : Arrays.asList(
                            new Header<>("$GDPR_HEADER$", "gdpr_header"),
                            new Header<>("$GDPR_UPDATE_HEADER$", "gdpr_update_header"),
                            new Header<>("$GDPR_TEXT$", "gdpr_text"),
                            new Header<>("$GDPR_UPDATE_TEXT$", "gdpr_update_text"),
                            new Header<>("$GDPR_UPDATE_CHECK_BOX$", "gdpr_update_check_box"),
                            new Header<>("$GDPR_ADVERTISING_TEXT$", "gdpr_advertising_text"),
                            new Header<>("$GDPR_ADVERTISING_CHECK_BOX$", "gdpr_advertising_check_box"),
                            new Header<>("$GDPR_SUBMIT_BUTTON$", "gdpr_submit_button"),
                            new Header<>("$GDPR_CONTINUE_BUTTON$", "gdpr_continue_button")
                    ))
                    {
                        // A key missing from the translation replaces its marker with "", removing
                        // it from the page.
                        String replaceText = (String) translation.get(header.value, "");
                        // For ko each value is wrapped in a paragraph with keep-all word breaking,
                        // so lines break between words and not inside them.
                        if ("ko".equals(language))
                        {
                            replaceText = "<p style=\"word-break: keep-all; margin: 0; padding: 0;\">"
                                    + replaceText
                                    + "</p>";
                        }
                        // String.replace swaps every occurrence, so two $GDPR_TEXT$ markers both
                        // receive gdpr_text.
                        content = content.replace(header.key, replaceText);
                    }
                }
            }
            // Only an exact quoted match of each link for the current language is changed; with
            // language "de", the quoted terms link gains &appId=<appId> before its closing quote.
            if (!(SupportUtils.isNullOrEmpty(appId) || SupportUtils.isNullOrEmpty(content)))
            {
                final String BASE_URL = "https://gdpr.example/pub/terms.php?lang=";
                final String FORMATTED_BASE_URL = String.format("\"%s\"", BASE_URL + language);
                content = content.replace(
                        FORMATTED_BASE_URL,
                        String.format("\"%s&appId=%s\"", BASE_URL + language, appId));
                final String BASE_URL_2 = "https://gdpr.example/pub/privacy.php?lang=";
                final String FORMATTED_BASE_URL_2 = String.format("\"%s\"", BASE_URL_2 + language);
                content = content.replace(
                        FORMATTED_BASE_URL_2,
                        String.format("\"%s&appId=%s\"", BASE_URL_2 + language, appId));
            }
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
        else
        {
            // With no page content there is nothing to show, so the dialog declines.
            finish();
        }

        return frame;
    }

    /**
     * Ends the loading state when a page finishes, declines on load errors, and sends every
     * navigation elsewhere: about:blank ones count as form results, others open outside this
     * WebView.
     */
    public class GdprWebViewClient extends WebViewClient
    {
        public static final int NONE = 0;
        /**
         * Becomes true only when an about:blank URL containing checkboxAgree is seen. A submission
         * without it leaves the flag false, so the user can submit again.
         */
        public boolean redirectHandled = false;

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(final WebView view, final String url)
        {
            super.onPageFinished(view, url);
            GdprDialog.this.setLoading(false);
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode,
                                    final String description, final String failingUrl)
        {
            final String errMessage = description + " (" + errorCode + ")";
            final IOException exception = new IOException(errMessage);
            // A load error declines. finish touches the WebView and the fragment, so it runs
            // directly on the main thread or is posted there.
            if (!finished)
            {
                final DismissRunnable task = new DismissRunnable(GdprDialog.this);
                final Looper mainLooper = Looper.getMainLooper();
                if (mainLooper.getThread() == Thread.currentThread())
                {
                    task.run();
                }
                else
                {
                    new Handler(mainLooper).post(task);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url)
        {
            // After the first agreeing about:blank navigation, every later navigation is swallowed,
            // so the form is handled at most once.
            if (redirectHandled)
            {
                return true;
            }

            // checking for local page
            if (url.startsWith("about:blank"))
            {
                // redirectHandled is set right away, but the result is delivered 128 ms later on
                // the main thread through mainHandler.
                redirectHandled = url.contains("checkboxAgree");
                final Runnable fnViewClicked = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // A URL with both checkboxAgree and checkboxContact gives agreed and
                        // advertisingAccepted true; checkboxContact alone sends nothing.
                        boolean agree = url.contains("checkboxAgree");
                        boolean advertising = url.contains("checkboxContact");
                        // Re-checking finished keeps this from firing after finish has already
                        // declined, such as after a back press during the 128 ms delay.
                        if (agree && !finished)
                        {
                            finished = true;
                            webView.stopLoading();
                            advertisingAccepted = advertising;
                            agreed = true;
                            sendResult();
                            dismissAllowingStateLoss();
                        }
                    }
                };
                mainHandler.postDelayed(fnViewClicked, 128);
                return true;
            }

            Log.d("MRGSGDPR", "Opening external URL - " + url);

            // getActivity is null once the fragment is detached; the ACTION_VIEW path is then used
            // even when externalLinksInWebView is set.
            Context activity = GdprDialog.this.getActivity();

            if (externalLinksInWebView && activity != null)
            {
                final Intent intent = new Intent(activity, MRGSWebViewActivity.class);
                intent.putExtra("title", "GDPR");
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }
            else
            {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                GdprDialog.this.startActivity(intent);
            }
            // Returning true keeps every external URL out of this WebView.
            return true;
        }
    }

    public class GdprChromeClient extends WebChromeClient
    {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage)
        {
            // Page console output goes to MRGSLog with its level, e.g. "ERROR - message".
            String msg = String.format("%s - %s", consoleMessage.messageLevel(), consoleMessage.message());
            MRGSLog.vp("MRGSGDPR Console " + msg);
            return super.onConsoleMessage(consoleMessage);
        }
    }
}
