package app.auth.silent;

import app.account.anonymous.ProfileShortInfo;
import com.vk.auth.main.VkClientAuthLib;
import m.c.a.d.f;

/**
 * Forwards each loaded profile to the UI manager, which must be an AuthUiManager or the cast
 * throws.
 */
public final class AuthResultConsumer implements f {
    public static final AuthResultConsumer instance = new AuthResultConsumer();

    @Override
    public final void accept(Object obj) {
        ProfileShortInfo it = (ProfileShortInfo) obj;
        ((AuthUiManager) VkClientAuthLib.INSTANCE.getUiManager()).onProfileLoaded(it);
    }
}
