package i.q.toggle.internal;

import android.text.TextUtils;

import com.vk.toggle.internal.ToggleManager;

import kotlin.jvm.internal.Intrinsics;

public final class AnonymousToggleManager extends ToggleManager {
    public final boolean anonymous;

    public AnonymousToggleManager(boolean anonymous) {
        this.anonymous = anonymous;
    }

    @Override
    public synchronized void g(ToggleManager.a config) {
        Intrinsics.checkNotNullParameter(config, "config");
        // The last argument is a mask of the arguments that keep their defaults.
        if (TextUtils.isEmpty(config.c)) {
            super.g(ToggleManager.a.a(config, null, true, "anonymous", null, null, null, 57));
        } else {
            super.g(ToggleManager.a.a(config, null, true, null, null, null, null, 61));
        }
    }
}
