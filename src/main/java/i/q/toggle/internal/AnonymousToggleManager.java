/*
 * A ToggleManager whose init replaces an empty or null user id with "anonymous" before passing the
 * config to the base class. A non-empty id goes to the base class unchanged.
 */
package i.q.toggle.internal;

import android.text.TextUtils;

import com.vk.toggle.internal.ToggleManager;

import kotlin.jvm.internal.Intrinsics;

public final class AnonymousToggleManager extends ToggleManager {
    public final boolean anonymous;

    public AnonymousToggleManager(boolean anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * Synchronized, so concurrent init calls on one instance run one after another.
     */
    @Override
    public synchronized void init(ToggleManager.Config config) {
        Intrinsics.checkNotNullParameter(config, "config");
        // Without a user id the toggles are kept in the "anonymous" storage.
        if (TextUtils.isEmpty(config.userId)) {
            super.init(config.withUserId("anonymous"));
        } else {
            super.init(config);
        }
    }
}
