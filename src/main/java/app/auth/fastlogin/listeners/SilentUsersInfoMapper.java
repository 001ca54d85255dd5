/*
 * Maps a loaded list of silent users to the presenter's next fast login state. A non-empty list
 * becomes LoadedUsers and keeps the saved selection where it can. An empty list falls back to a
 * ProvidedUser built from the presenter's provided phone, name and avatar, or else to an
 * EnterLogin prefilled from the current state. A saved state that is a forced EnterLogin or
 * NoNeedData is returned unchanged.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.enterphone.choosecountry.Country;
import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginState;
import com.vk.auth.utils.VkAuthPhone;
import com.vk.superapp.core.utils.VKCLogger;

import io.reactivex.rxjava3.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.util.List;

public final class SilentUsersInfoMapper implements Function {
        public final VkFastLoginPresenter presenter;

        @Override
        public final Object apply(Object obj) {
            VkFastLoginPresenter this$0 = presenter;
            List users = (List) obj;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            String message = "[FastLoginPresenter] loaded silent users info, size: " + users.size();
            VKCLogger.i(message);
            Intrinsics.checkNotNullExpressionValue(users, "users");
            VkFastLoginState vkFastLoginState = this$0.savedState;
            if (!users.isEmpty()) {
                VkFastLoginState.LoadedUsers loadedUsers = null;
                if (vkFastLoginState instanceof VkFastLoginState.LoadedUsers) {
                    loadedUsers = (VkFastLoginState.LoadedUsers) vkFastLoginState;
                }
                // The saved position is clamped to the new list; for example, position 4 with 3
                // users becomes 2. A saved state that is not LoadedUsers starts at 0.
                vkFastLoginState = new VkFastLoginState.LoadedUsers(users, RangesKt.coerceIn(loadedUsers == null ? 0 : loadedUsers.position, 0, CollectionsKt.getLastIndex(users)), false);
            } else {
                String providedPhone = this$0.providedPhone;
                // A provided phone takes precedence over asking the user to enter a login.
                if (providedPhone != null) {
                    Intrinsics.checkNotNull(providedPhone);
                    String f = this$0.providedFullName;
                    String m = this$0.providedAvatar;
                    vkFastLoginState = new VkFastLoginState.ProvidedUser(providedPhone, f, m);
                } else {
                    VkFastLoginState.EnterLogin enterLogin = null;
                    if (vkFastLoginState instanceof VkFastLoginState.EnterLogin) {
                        enterLogin = (VkFastLoginState.EnterLogin) vkFastLoginState;
                    }
                    // A forced EnterLogin or a NoNeedData saved state is kept; any other state is
                    // replaced by a fresh EnterLogin.
                    if (!(enterLogin != null && enterLogin.force) && !(vkFastLoginState instanceof VkFastLoginState.NoNeedData)) {
                        VkFastLoginState vkFastLoginState2 = this$0.state;
                        // The phone and login are reused from the current state, not the saved
                        // one, when the current state is an EnterLogin.
                        VkFastLoginState.EnterLogin enterLogin2 = vkFastLoginState2 instanceof VkFastLoginState.EnterLogin ? (VkFastLoginState.EnterLogin) vkFastLoginState2 : null;
                        VkAuthPhone vkAuthPhone2 = enterLogin2 == null ? null : enterLogin2.phone;
                        // Otherwise the phone is built from the default country and the prefilled
                        // number, which is empty when null.
                        if (vkAuthPhone2 == null) {
                            Country country = this$0.getDefaultCountry();
                            String phoneWithoutCode = this$0.preFillPhoneWithoutCode;
                            vkAuthPhone2 = new VkAuthPhone(country, phoneWithoutCode == null ? "" : phoneWithoutCode);
                        }
                        String str;
                        if (enterLogin2 == null || (str = enterLogin2.login) == null) {
                            str = "";
                        }
                        // isEmailAvailable comes from the presenter, and the login stays empty
                        // when no EnterLogin state was current.
                        vkFastLoginState = new VkFastLoginState.EnterLogin(vkAuthPhone2, false, false, this$0.isEmailAvailable, str, 4);
                    }
                }
            }
            return vkFastLoginState;
        }

        public SilentUsersInfoMapper(VkFastLoginPresenter presenter) {
            this.presenter = presenter;
        }
    }
