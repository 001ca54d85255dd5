package app.auth.oauth;

import android.content.Context;
import android.widget.Toast;

import app.auth.phone.VkErrorMapper;

import com.vk.superapp.core.utils.VKCLogger;
import com.vk.superapp.core.utils.VKCLogger$e$2;

import m.c.a.d.f;

import o.j.a.a;
import kotlin.jvm.internal.Intrinsics;

/**
 * Does the same as ActivityErrorConsumer but accepts any Context. The order is toast, optional
 * log, then onCancel.
 */
public final class ContextErrorConsumer implements f {
    public final Context context;
    public final a onCancel;

    @Override
    public final void accept(Object obj) {
        Context context = this.context;
        a onCancel = this.onCancel;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(onCancel, "$onCancel");
        Intrinsics.checkNotNullExpressionValue(th, "it");
        VkErrorMapper.VkError buildError = VkErrorMapper.buildError(context, th);
        Toast.makeText(context, buildError.text, 0).show();
        VKCLogger$e$2 logTask = new VKCLogger$e$2(th);
        if (VKCLogger.b) {
            logTask.invoke();
        }
        // Runs even when the log is skipped, so every failure reaches onCancel.
        onCancel.invoke();
    }

    public ContextErrorConsumer(Context context, a onCancel) {
        this.context = context;
        this.onCancel = onCancel;
    }
}
