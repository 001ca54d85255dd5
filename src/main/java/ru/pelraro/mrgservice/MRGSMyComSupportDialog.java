package ru.pelraro.mrgservice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Locale;

import ru.pelraro.mrgservice.support.internal.ui.support.MyGamesSupportActivity;
import ru.pelraro.mrgservice.utils.MyComSupportParams;

/**
 * Opens the helpdesk over an activity: starts MyGamesSupportActivity with the auth code and
 * category, and tells the listener when the support screen reports back through its
 * "MRGSMyComSupportActivityCallback" broadcast: an "ERROR_MESSAGE" extra is an error, a broadcast
 * without one means the page was closed. Built with {@link Builder}.
 */
public class MRGSMyComSupportDialog {

    /** The broadcast the support activity and fragment send when support ends or fails. */
    public static final String CALLBACK_ACTION = "MRGSMyComSupportActivityCallback";

    /** Told how the support screen ended. Called on the main thread. */
    public interface Listener {
        void onSupportDialogClosed();

        void onSupportDialogError(String error);
    }

    private final Activity activity;
    private final String code;
    private final String category;
    private final Listener listener;

    MRGSMyComSupportDialog(Activity activity, String code, String category, Listener listener) {
        this.activity = activity;
        this.code = code;
        this.category = category;
        this.listener = listener;
    }

    /**
     * Starts the support activity and waits for its first report. The page opens in the language
     * of the device, fullscreen when the calling activity is.
     */
    public void show() {
        boolean fullscreen = (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        MyComSupportParams params = new MyComSupportParams(code, category,
                Locale.getDefault().getLanguage(), fullscreen);

        final Context appContext = activity.getApplicationContext();
        LocalBroadcastManager.getInstance(appContext).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // One support screen sends one report, so the receiver goes after the first.
                LocalBroadcastManager.getInstance(appContext).unregisterReceiver(this);
                if (listener == null) return;
                String error = intent.getStringExtra("ERROR_MESSAGE");
                if (error != null) {
                    listener.onSupportDialogError(error);
                } else {
                    listener.onSupportDialogClosed();
                }
            }
        }, new IntentFilter(CALLBACK_ACTION));

        Bundle bundle = new Bundle();
        bundle.putParcelable("support.settings", params);
        Intent intent = new Intent(activity, MyGamesSupportActivity.class);
        intent.putExtra("params", bundle);
        activity.startActivity(intent);
    }

    /** Collects the settings of one support dialog. An activity is required. */
    public static class Builder {
        private Activity activity;
        private String code;
        private String category;
        private Listener listener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** An auth code obtained by the app; the helpdesk opens signed in with it. */
        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        /** The helpdesk section to open; unset opens its start page. */
        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public MRGSMyComSupportDialog build() {
            if (activity == null) throw new IllegalStateException("activity is not set");
            return new MRGSMyComSupportDialog(activity, code, category, listener);
        }

        /** Builds the dialog and shows it on the activity's main thread. */
        public void showOnUIThread() {
            final MRGSMyComSupportDialog dialog = build();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            });
        }
    }
}
