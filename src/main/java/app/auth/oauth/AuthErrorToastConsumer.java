package app.auth.oauth;

import android.content.Context;
import android.widget.Toast;

import com.my.mygamesapp.R;
import com.vk.superapp.core.utils.VKCLogger;
import com.vk.superapp.core.utils.VKCLogger$e$2;

import m.c.a.d.f;

import o.j.a.a;
import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike the other error consumers, this shows a fixed generic message. The throwable's cause
 * reaches only the log, never the user.
 */
public final class AuthErrorToastConsumer implements f {
    public final Context context;
    public final a onCancel;

    @Override
    public final void accept(Object obj) {
        Context context = this.context;
        a onCancel = this.onCancel;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(onCancel, "$onCancel");
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, R.string.vk_auth_error, 0).show();
        VKCLogger$e$2 logTask = new VKCLogger$e$2(th);
        if (VKCLogger.b) {
            logTask.invoke();
        }
        onCancel.invoke();
    }

    public AuthErrorToastConsumer(Context context, a onCancel) {
        this.context = context;
        this.onCancel = onCancel;
    }
}
