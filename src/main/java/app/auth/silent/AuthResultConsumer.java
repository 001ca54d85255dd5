package app.auth.silent;

import app.account.anonymous.ProfileShortInfo;
import com.vk.auth.main.VkClientAuthLib;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Keeps each loaded profile in the auth library's user-info holder, where VkClientAuthLib.userInfo
 * reads it.
 */
public final class AuthResultConsumer implements Consumer {
    public static final AuthResultConsumer instance = new AuthResultConsumer();

    @Override
    public final void accept(Object obj) {
        ProfileShortInfo it = (ProfileShortInfo) obj;
        VkClientAuthLib.INSTANCE.getUiManager().saveUserInfo(it);
    }
}
