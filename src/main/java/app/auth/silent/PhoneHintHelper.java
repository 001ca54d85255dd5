/*
 * Asks the Google Play services credentials hint picker for a phone number on behalf of a
 * fragment, then reads the chosen number back. requestPhoneHint builds a hint request that accepts
 * phone-number identifiers. It starts the picker's pending intent for a result under the caller's
 * request code, so the fragment later receives the result data. parsePhone turns that data into
 * the credential id, or null.
 */
package app.auth.silent;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.vk.superapp.core.utils.VKCLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneHintHelper implements PhoneHintProvider {
    public final Fragment fragment;

    public PhoneHintHelper(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    public void requestPhoneHint(int requestCode, Function1<? super String, Unit> phoneSelectListener) {
        Intrinsics.checkNotNullParameter(phoneSelectListener, "phoneSelectListener");
        CredentialsOptions.Builder optionsBuilder = new CredentialsOptions.Builder();
        CredentialsOptions options = optionsBuilder.build();
        // requireContext throws if the fragment is not attached, so call this only while it is
        // attached.
        Context context = this.fragment.requireContext();
        CredentialsClient googleApi = Credentials.getClient(context, options);
        HintRequest.Builder hintBuilder = new HintRequest.Builder();
        hintBuilder.setPhoneNumberIdentifierSupported(true);
        HintRequest hintRequest = hintBuilder.build();
        PendingIntent intent = googleApi.getHintPickerIntent(hintRequest);
        // A failure to start the intent sender is logged and swallowed, so the caller gets neither
        // a result nor an exception.
        try {
            Fragment fragment = this.fragment;
            IntentSender intentSender = intent.getIntentSender();
            fragment.startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0, null);
        } catch (Throwable th) {
            VKCLogger.e(th);
        }
    }

    public String parsePhone(Intent data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Without the credential extra, the cast yields null and the method returns null instead
        // of throwing.
        Credential parcelableExtra = (Credential)data.getParcelableExtra("com.google.android.gms.credentials.Credential");
        // For a phone-number hint, the credential id carries the selected number.
        return parcelableExtra == null ? null : parcelableExtra.getId();
    }
}
