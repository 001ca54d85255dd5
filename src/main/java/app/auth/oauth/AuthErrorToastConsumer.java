/*
 * Handles an Rx stream failure without looking at the throwable's kind. It shows the fixed
 * vk_auth_error string as a short toast, logs the throwable and then runs onCancel. No
 * VkErrorMapper lookup happens, so every error gets the same text.
 */
package app.auth.oauth;

import android.content.Context;
import android.widget.Toast;

import com.my.mygamesapp.R;
import com.vk.superapp.core.utils.VKCLogger;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class AuthErrorToastConsumer implements Consumer {
    public final Context context;
    public final Function0 onCancel;

    @Override
    public final void accept(Object obj) {
        Context context = this.context;
        Function0 onCancel = this.onCancel;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(onCancel, "$onCancel");
        // Duration 0 is Toast.LENGTH_SHORT; the message comes from resources, not from the
        // throwable.
        Toast.makeText(context, R.string.vk_auth_error, 0).show();
        VKCLogger.e(th);
        onCancel.invoke();
    }

    public AuthErrorToastConsumer(Context context, Function0 onCancel) {
        this.context = context;
        this.onCancel = onCancel;
    }
}
