/*
 * Hosts the COPPA flow as a full-screen dialog around a WebView with a loader overlay. onCreate
 * reads the options and result receiver from the arguments, takes the EmailStorage from the
 * MRGSCOPPA singleton and builds a CoppaPresenter; if any of this fails, the dialog dismisses
 * itself. onViewCreated sets up the window and the WebView, then resumes with the newest stored
 * email or opens the birthday page. The presenter reaches back into this fragment through its view
 * field, which onDestroyView clears so that late network callbacks skip UI work. A back press
 * either moves to another page or reports a user-closed error and dismisses.
 */
package app.coppa.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;


import com.my.mygamesapp.R;

import ru.pelraro.mrgservice.MRGSError;
import ru.pelraro.mrgservice.coppa.MRGSCOPPA;
import ru.pelraro.mrgservice.coppa.internal.ResultHandler;
import ru.pelraro.mrgservice.coppa.internal.ui.CoppaOptions;

import app.coppa.CoppaImpl;
import app.coppa.EmailEntry;
import app.coppa.EmailStorage;
import app.coppa.navigation.BirthdayPage;
import app.coppa.navigation.CoppaNavigator;
import app.coppa.navigation.Page;
import gdpr.click.DismissClickListener;
import androidx.appcompat.app.AlertDialog;

public class CoppaDialogFragment extends DialogFragment implements DialogView
{
    public static final int RESULT_NONE = 0;

    public WebView webView;
    public View loaderView;
    public TextView loaderText;

    /**
     * Set only in onCreate when the arguments and storage are available; it stays null otherwise,
     * and later methods check for that.
     */
    public DialogListener presenter;

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, so the result outlives the
        // dialog; getActivity() must be non-null when this is called.
        return getActivity().getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("MRGSCoppaDialog", "onCreate");

        boolean success = false;
        Bundle arguments = getArguments();
        // Missing or empty arguments go straight to the failure path below.
        if (arguments != null && !arguments.isEmpty()) {
            CoppaOptions options = null;
            ResultReceiver callback = null;
            boolean extracted = false;
            // Any exception while unparcelling leaves extracted false, so no presenter is built;
            // getParcelable returns null for an absent key without throwing, so options or
            // callback may still be null.
            try {
                options = arguments.getParcelable("coppa_options");
                callback = arguments.getParcelable("callback");
                extracted = true;
            }
            catch (Throwable e) {
                Log.d("MRGSCoppaDialog", String.format("%s, failed: %s", "Extract arguments", e));
            }
            if (extracted) {
                // The cast assumes the MRGSCOPPA singleton is a CoppaImpl, and its storage must
                // already exist for the dialog to open.
                CoppaImpl factory = (CoppaImpl) MRGSCOPPA.getInstance();
                EmailStorage storage = factory.storage;
                if (storage == null) {
                    Log.d("MRGSCoppaDialog", String.format("%s, failed: cause storage is null", "Get storage"));
                } else {
                    presenter = new CoppaPresenter(this, options, storage, callback);
                    success = true;
                }
            }
        } else {
            Log.d("MRGSCoppaDialog", "Arguments cannot be null or empty");
        }
        if (!success) {
            Log.d("MRGSCoppaDialog", "Couldn't extract arguments, so close the dialog");
            // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss can
            // throw once the host's state has been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public int getTheme() {
        return R.style.CoppaDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back handling is overridden on the dialog itself; it does nothing while detached or
        // without a presenter.
        return new Dialog(getActivity(), R.style.CoppaDialogTheme) {
            @Override
            public void onBackPressed() {
                if (!isDetached() && presenter != null) {
                    CoppaPresenter controller = (CoppaPresenter) presenter;
                    Page current = controller.flow.currentPage;
                    // A page that names a next page class goes to that page. Otherwise back counts
                    // as closing: error code 5 goes to the result receiver, and dismissView posts
                    // the dismissal to the main thread.
                    if (current != null && current.getNextPageClass() != null) {
                        // go back to the previous page
                        CoppaNavigator flow = controller.flow;
                        Page page = flow.currentPage;
                        if (page != null) {
                            flow.showPage(flow.pagesByType.get(page.getNextPageClass()));
                        }
                    } else {
                        ResultHandler.sendError(controller.resultReceiver, new MRGSError(5, "User closed the COPPA dialog"));
                        controller.dismissView();
                    }
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_coppa, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            int SDK_INT = Build.VERSION.SDK_INT;
            // translucent status bar
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            );
            // layoutInDisplayCutoutMode exists only from API 28 (P), hence the version guard.
            if (SDK_INT >= Build.VERSION_CODES.P) {
                // display cutout area
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        }
        // These lookups assume dialog_coppa contains all three ids; showLoader, hideLoader and
        // dismissDialog use the fields without null checks.
        webView = view.findViewById(R.id.web_view);
        loaderView = view.findViewById(R.id.loader_view);
        loaderText = view.findViewById(R.id.loader_text);

        WebView webView = this.webView;
        {
            webView.setVerticalScrollBarEnabled(true);
            webView.setHorizontalScrollBarEnabled(false);
            // presenter may be null here if onCreate could not build it.
            webView.setWebViewClient(new CoppaWebViewClient(presenter));
            webView.setWebChromeClient(new ConsoleLogChromeClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // Setting both minimums to 1 keeps the WebView from enlarging small text that the page
            // defines.
            webView.getSettings().setMinimumFontSize(1);
            webView.getSettings().setMinimumLogicalFontSize(1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webView.getSettings().setSafeBrowsingEnabled(false);
            }

            if (presenter != null) {
                CoppaPresenter controller = (CoppaPresenter) presenter;
                if (controller.view != null) {
                    ((CoppaDialogFragment) controller.view).showLoader("Loading...");
                    // resume with the most recently stored email, otherwise start from the birthday page
                    EmailEntry latest = null;
                    // Picks the entry with the largest timestamp, and a tie keeps the earlier
                    // entry because the comparison is strict. With stored times 100, 300, 300, the
                    // first entry with 300 is chosen.
                    for (EmailEntry entry : controller.storage.loadEmails()) {
                        if (latest == null || entry.timestamp > latest.timestamp) {
                            latest = entry;
                        }
                    }
                    // The chosen entry, or null when nothing is stored, becomes the presenter's
                    // pending email before the flow moves on.
                    controller.pendingEmail = latest;
                    if (latest != null) {
                        controller.flow.showEmailCheckResult(latest.email);
                    } else {
                        CoppaNavigator flow = controller.flow;
                        Page page = flow.pagesByType.get(BirthdayPage.class);
                        Log.d("MRGSCOPPA.Navigation", "show page: birthday");
                        flow.showPage(page);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the presenter's view makes every callback that checks view skip its UI updates
        // once the view is gone.
        if (presenter != null) {
            ((CoppaPresenter) presenter).view = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public void showLoader(String text) {
        // isDetached is true only after an explicit detach, and each UI method below then returns
        // without doing anything.
        if (!isDetached()) {
            loaderText.setText(text);
            loaderView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoader() {
        if (!isDetached()) {
            // INVISIBLE rather than GONE keeps the overlay's layout space; the constant is the one
            // inherited from View.
            loaderView.setVisibility(android.widget.RelativeLayout.INVISIBLE);
        }
    }

    public void showError(String title, String message) {
        if (!isDetached()) {
            Activity activity = getActivity();
            if (activity != null) {
                // An AlertDialog needs the Activity rather than the application context from
                // getContext; this alert cannot be cancelled and closes only through its button
                // listener.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CoppaAlertTheme);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(false);

                DismissClickListener listener = new DismissClickListener();
                builder.setPositiveButton("", listener);

                builder.show();
            }
        }
    }

    public void dismissDialog() {
        if (!isDetached()) {
            // The WebView stops loading before the dialog is removed.
            webView.stopLoading();
            dismissAllowingStateLoss();
        }
    }
}
