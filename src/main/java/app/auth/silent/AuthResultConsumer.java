package app.auth.silent;

import app.account.anonymous.ProfileShortInfo;
import com.vk.auth.main.VkClientAuthLib;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Forwards each loaded profile to the UI manager, which must be an AuthUiManager or the cast
 * throws.
 */
public final class AuthResultConsumer implements Consumer {
    public static final AuthResultConsumer instance = new AuthResultConsumer();

    @Override
    public final void accept(Object obj) {
        ProfileShortInfo it = (ProfileShortInfo) obj;
        ((AuthUiManager) VkClientAuthLib.INSTANCE.getUiManager()).onProfileLoaded(it);
    }
}
