/*
 * Hosts the support screen. onCreate first checks that the support module exists and that the
 * launching intent carries a "params" bundle with a "support.settings" parcelable. It then sets up
 * the window, inflates the layout and places a SupportFragment, wired to a SupportAuthPresenter,
 * into the container. A failed check is reported through reportError and the activity finishes
 * before any window setup.
 */
package ru.pelraro.mrgservice.support.internal.ui.support;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.my.mygamesapp.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMyComSupport;
import ru.pelraro.mrgservice.utils.MyComSupportParams;

import support.auth.SupportFragment;
import support.auth.SupportAuthPresenter;
import support.ui.params.SupportParamsHolder;
import support.receivers.ListSupplier;
import app.service.ReflectionUtils;
import app.util.function.Supplier;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MyGamesSupportActivity extends AppCompatActivity {
    public static final String logTag = MyGamesSupportActivity.class.getSimpleName();
    public MyComSupportParams settings;

    /**
     * Sends a local broadcast with the message under "ERROR_MESSAGE", so receivers in the same
     * process learn why the screen closed.
     */
    public final void reportError(final Exception exception) {
        MRGSLog.vp(logTag + " " + exception.getMessage());

        Intent intent = new Intent("MRGSMyComSupportActivityCallback");
        intent.putExtra("ERROR_MESSAGE", exception.getMessage());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MRGSMyComSupport myComSupport = MRGSMyComSupport.getMyComSupport();
        if (myComSupport == null) {
            // Each failed check is followed by finish and return, so no later step runs with
            // missing state.
            reportError(new IllegalArgumentException("MRGSSupportModule not initialized."));
            finish();
            return;
        }

        Intent intent = getIntent();

        Bundle bundle = intent.getBundleExtra("params");

        if (bundle == null || bundle.isEmpty()) {
            reportError(new IllegalArgumentException("Extra params is null."));
            finish();
            return;
        }

        // Stored in the settings field and used below for window flags, the params holder and the
        // presenter.
        settings = bundle.getParcelable("support.settings");
        if (settings == null) {
            reportError(new IllegalArgumentException("MyComSupportParams is null."));
            finish();
            return;
        }

        MRGSLog.vp(logTag + " settingWindow()");
        // requestWindowFeature must come before setContentView below; Android throws if a feature
        // is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Fullscreen uses sticky immersive mode with the status and navigation bars hidden.
        // Otherwise only LAYOUT_STABLE is set, which also clears any flags set earlier.
        if (settings.isFullscreen()) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        setContentView(R.layout.mrgs_activity_support);

        SupportFragment fragment = new SupportFragment();

        MRGSDevice mrgsDevice = MRGSDevice.instance();

        ListSupplier first;

        // CredentialsProvider is looked up by name, so this screen also runs when that class is
        // absent. A missing class, or any Throwable while creating it, leaves ListSupplier with
        // null.
        try {
            Supplier supplier = null;

            if (ReflectionUtils.classExists(
                    "ru.pelraro.mrgservice.internal.CredentialsProvider")) {
                supplier = (Supplier)ReflectionUtils.createInstance(
                        "ru.pelraro.mrgservice.internal.CredentialsProvider").target;
            }

            first = new ListSupplier(supplier);
        } catch (Throwable t) {
            first = new ListSupplier(null);
        }

        // The presenter is created before the fragment is committed, and the activity keeps no
        // reference to it.
        new SupportAuthPresenter(fragment, new SupportParamsHolder(settings), settings, mrgsDevice, first);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in the container. When onCreate runs again after
        // recreation, the restored fragment is swapped for a fresh one.
        transaction.replace(R.id.fragment_container, fragment, null);
        transaction.commit();
    }

}
