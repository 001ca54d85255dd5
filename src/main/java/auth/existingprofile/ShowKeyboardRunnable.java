/*
 * Runnable bound to an ExistingProfileNeedPasswordFragment; when run, it takes the fragment's r0
 * field as an EditText and passes it to AuthUtils.e.
 */
package auth.existingprofile;

import android.widget.EditText;

import com.vk.auth.existingprofile.ExistingProfileNeedPasswordFragment;
import com.vk.auth.utils.AuthUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ShowKeyboardRunnable implements Runnable {

    public final ExistingProfileNeedPasswordFragment fragment;

    public ShowKeyboardRunnable(ExistingProfileNeedPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ExistingProfileNeedPasswordFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AuthUtils authUtils = AuthUtils.a_4;
        EditText passEditText = fragment.r0;
        // A null field throws the uninitialized-property exception, so this must run only after
        // that field has been set.
        if (passEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("passEditText");
            throw null;
        }
        AuthUtils.e(passEditText);
    }
}
