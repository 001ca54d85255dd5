// Stand-in for the runtime-permission helper of the mini-app SDK (not in the repo, not served):
// asks for the missing permissions through a headless fragment and reports the outcome to the
// caller's two callbacks.
package com.vk.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PermissionHelper {
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    public static final String[] cameraPermissions = {"android.permission.CAMERA"};

    /** The helper under the short name the geodata command uses. */
    public static final PermissionHelper a_4 = INSTANCE;
    /** The location permissions (geodata). */
    public static final String[] b = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /** Of the location permissions, the one geodata can't do without. */
    public static final String[] c = {"android.permission.ACCESS_COARSE_LOCATION"};
    /** The storage permissions (file download). */
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private PermissionHelper() {
    }

    /**
     * Runs onGranted at once when every permission is held. Otherwise the missing ones are asked
     * for (only possible from a FragmentActivity); onDenied gets the ones still refused, and the
     * rationale text is shown as a toast then. settingsTextRes is the text of the SDK's
     * "open settings" hint, which this stand-in does not show.
     */
    public void requestPermissions(Context context, String[] permissions, int rationaleTextRes, int settingsTextRes,
                                   Function0<Unit> onGranted, Function1<? super List<String>, Unit> onDenied) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onGranted.invoke();
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            onDenied.invoke(missing);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.rationaleTextRes = rationaleTextRes;
        fragment.onGranted = onGranted;
        fragment.onDenied = onDenied;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    /** As requestPermissions with one text for both hints; onDenied takes the list of the ones refused. */
    @SuppressWarnings("unchecked")
    public void requestPermissions(Context context, String[] permissions, int rationaleTextRes,
                                   Function0<Unit> onGranted, Function1 onDenied) {
        requestPermissions(context, permissions, rationaleTextRes, rationaleTextRes, onGranted, (Function1<? super List<String>, Unit>) onDenied);
    }

    /** Whether every one of the permissions is held. */
    public boolean b(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * As requestPermissions, with the rationale as text: onGranted runs once the required ones
     * are held, onDenied ((List<String>) -> Unit) gets the ones refused. titleRes and extra are
     * the SDK's dialog title and options, which this stand-in does not show.
     */
    @SuppressWarnings("unchecked")
    public void d(Context context, String[] permissions, String[] required, String rationale, int titleRes,
                  Function0<Unit> onGranted, Function1 onDenied, Object extra) {
        if (b(context, required)) {
            onGranted.invoke();
            return;
        }
        requestPermissions(context, permissions, 0, 0, onGranted, (Function1<? super List<String>, Unit>) onDenied);
        RequestFragment fragment = context instanceof FragmentActivity ? (RequestFragment)
                ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("permission_request") : null;
        if (fragment != null) {
            fragment.rationaleText = rationale;
        }
    }

    /** Headless fragment that asks for the permissions once and removes itself with the answer. */
    public static final class RequestFragment extends Fragment {
        String[] permissions;
        int rationaleTextRes;
        String rationaleText;
        Function0<Unit> onGranted;
        Function1<? super List<String>, Unit> onDenied;
        private ActivityResultLauncher<String[]> launcher;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment recreated by the system has lost its callbacks, so it only goes away.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (!Boolean.TRUE.equals(result.get(permission))) {
                    denied.add(permission);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                onGranted.invoke();
            } else {
                if (rationaleText != null) {
                    Toast.makeText(requireContext(), rationaleText, Toast.LENGTH_LONG).show();
                } else if (rationaleTextRes != 0) {
                    Toast.makeText(requireContext(), rationaleTextRes, Toast.LENGTH_LONG).show();
                }
                onDenied.invoke(denied);
            }
        }
    }
}
