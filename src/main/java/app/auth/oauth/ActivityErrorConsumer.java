/*
 * Reports an Rx stream failure to the user through an Activity. VkErrorMapper maps the throwable
 * to a VkError, whose text is shown as a short toast (duration 0 is Toast.LENGTH_SHORT). The
 * throwable is then logged and the onCancel callback runs last.
 */
package app.auth.oauth;

import android.app.Activity;
import android.widget.Toast;

import app.auth.phone.VkErrorMapper;

import com.vk.superapp.core.utils.VKCLogger;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

/**
 * Shows the mapped error text as a toast, logs the throwable only when VKCLogger.enabled is set, then
 * runs onCancel.
 */
public final class ActivityErrorConsumer implements Consumer {
    public final Activity activity;
    public final Function0 onCancel;

    @Override
    public final void accept(Object obj) {
        Activity activity = this.activity;
        Function0 onCancel = this.onCancel;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(activity, "$context");
        Intrinsics.checkNotNullParameter(onCancel, "$onCancel");
        Intrinsics.checkNotNullExpressionValue(th, "it");
        // The mapper receives the Activity as its Context and picks the message text; only the
        // text field is used here.
        VkErrorMapper.VkError buildError = VkErrorMapper.buildError(activity, th);
        Toast.makeText(activity, buildError.text, 0).show();
        VKCLogger.e(th);
        // onCancel runs only after the toast and log calls return, so an exception from mapping or
        // showing the toast skips it.
        onCancel.invoke();
    }

    public ActivityErrorConsumer(Activity activity, Function0 onCancel) {
        this.activity = activity;
        this.onCancel = onCancel;
    }
}
