package com.vk.auth.ui.password.askpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vk.auth.DefaultAuthActivity;
import com.vk.auth.RegistrationTrackingElement;

import app.auth.password.AskPasswordBottomSheet;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Host of the ask-password sheet: shows AskPasswordBottomSheet for the VkAskPasswordData of its
 * intent and closes when the sheet is gone.
 */
public final class VkAskPasswordActivity extends AppCompatActivity {
    /** Intent extra and sheet argument that carry the VkAskPasswordData. */
    public static final String KEY_DATA = "extra_extend_token_password_data";

    /**
     * Starts the activity from context with no extra flags, so context must be able to start an
     * activity by itself. A null trackingElements list adds no tracking extra.
     */
    public static void start(Context context, VkAskPasswordData data, List<RegistrationTrackingElement> trackingElements) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        Intent intent = new Intent(context, VkAskPasswordActivity.class).putExtra(KEY_DATA, data);
        if (trackingElements != null) {
            DefaultAuthActivity.putTrackingElements(intent, (List) trackingElements);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the fragment manager restores the sheet itself.
        if (savedInstanceState == null) {
            AskPasswordBottomSheet sheet = new AskPasswordBottomSheet();
            Bundle args = new Bundle();
            args.putParcelable(KEY_DATA, getIntent().getParcelableExtra(KEY_DATA));
            sheet.setArguments(args);
            sheet.show(getSupportFragmentManager(), "VkAskPasswordSheet");
        }
        // The activity has no screen of its own: once the sheet is dismissed it closes.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(androidx.fragment.app.FragmentManager fm, androidx.fragment.app.Fragment f) {
                if (f instanceof AskPasswordBottomSheet && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
    }
}
