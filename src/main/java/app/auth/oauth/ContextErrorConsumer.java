/*
 * Reports an Rx stream failure through any Context rather than an Activity. It maps the throwable
 * to user text with VkErrorMapper, shows that text as a short toast, logs the throwable, then runs
 * onCancel.
 */
package app.auth.oauth;

import android.content.Context;
import android.widget.Toast;

import app.auth.phone.VkErrorMapper;

import com.vk.superapp.core.utils.VKCLogger;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class ContextErrorConsumer implements Consumer {
    public final Context context;
    public final Function0 onCancel;

    @Override
    public final void accept(Object obj) {
        Context context = this.context;
        Function0 onCancel = this.onCancel;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(onCancel, "$onCancel");
        // A null throwable fails this check, so VkErrorMapper is never called with null.
        Intrinsics.checkNotNullExpressionValue(th, "it");
        VkErrorMapper.VkError buildError = VkErrorMapper.buildError(context, th);
        Toast.makeText(context, buildError.text, 0).show();
        VKCLogger.e(th);
        // onCancel is reached only if mapping and showing the toast did not throw.
        onCancel.invoke();
    }

    public ContextErrorConsumer(Context context, Function0 onCancel) {
        this.context = context;
        this.onCancel = onCancel;
    }
}
