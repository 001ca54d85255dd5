package app.auth.oauth;

import android.app.Activity;
import android.widget.Toast;

import app.auth.phone.VkErrorMapper;

import com.vk.superapp.core.utils.VKCLogger;
import com.vk.superapp.core.utils.VKCLogger$e$2;

import m.c.a.d.f;

import o.j.a.a;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the mapped error text as a toast, logs the throwable only when VKCLogger.b is set, then
 * runs onCancel.
 */
public final class ActivityErrorConsumer implements f {
    public final Activity activity;
    public final a onCancel;

    @Override
    public final void accept(Object obj) {
        Activity activity = this.activity;
        a onCancel = this.onCancel;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(activity, "$context");
        Intrinsics.checkNotNullParameter(onCancel, "$onCancel");
        Intrinsics.checkNotNullExpressionValue(th, "it");
        VkErrorMapper.VkError buildError = VkErrorMapper.buildError(activity, th);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, buildError.text, 0).show();
        VKCLogger$e$2 logTask = new VKCLogger$e$2(th);
        if (VKCLogger.b) {
            logTask.invoke();
        }
        // Runs last and runs whether or not logging is on, so every failure ends in onCancel.
        onCancel.invoke();
    }

    public ActivityErrorConsumer(Activity activity, a onCancel) {
        this.activity = activity;
        this.onCancel = onCancel;
    }
}
