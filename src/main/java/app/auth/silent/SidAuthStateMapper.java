/*
 * Rx mapping step that turns a sign-up result into a login call made with a built VkAuthState. It
 * captures the session id, an optional username and password, the sign-up data, the navigator and
 * the meta info. It then chooses between extending the existing sid with the result's CSRF hash
 * and a phone-confirmation login with username and password. The value returned is whatever
 * JalsaVelRepository.authByState yields for the navigator's activity.
 */
package app.auth.silent;

import auth.JalsaVelRepository;
import app.util.text.MessageUtils;
import app.vkauth.model.VkAuthSignUpResult;
import com.vk.auth.main.SignUpDataHolder;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.superapp.api.states.VkAuthState;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class SidAuthStateMapper implements Function<VkAuthSignUpResult, Object> {
    public final VkAuthMetaInfo authMetaInfo;
    public final SignUpNavigator presenter;

    public final String sid;
    public final SignUpDataHolder signUpData;

    public final String password;
    public final String username;

    public final boolean extendSession;

    public SidAuthStateMapper(boolean extendSession, String sid, String username, SignUpDataHolder signUpData, String password, SignUpNavigator presenter, VkAuthMetaInfo authMetaInfo) {
        this.extendSession = extendSession;
        this.sid = sid;
        this.username = username;
        this.signUpData = signUpData;
        this.password = password;
        this.presenter = presenter;
        this.authMetaInfo = authMetaInfo;
    }

    @Override
    public final Object apply(VkAuthSignUpResult signUpResult) {
        VkAuthState state;
        // Only these four captured values must be non-null; username and password may be null and
        // fall back below.
        Intrinsics.checkNotNullParameter(sid, "$sid");
        Intrinsics.checkNotNullParameter(signUpData, "$signUpData");
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(authMetaInfo, "$authMetaInfo");
        String hash = signUpResult.csrfHash;
        // Extension needs both the flag and a hash, so a null hash falls back to the username path
        // even when extendSession is true.
        if (extendSession && hash != null) {
            state = MessageUtils.createAuthState(sid, "sid", hash, "csrfHash", null);
            // Besides the values given to createAuthState, the grant type and the raw sid and hash
            // are written into the credentials map.
            state.getCredentials().put("grant_type", "extend_sid");
            state.getCredentials().put("sid", sid);
            state.getCredentials().put("hash", hash);
        } else {
            String str = username;
            // With no username captured, the email from the sign-up data is used; if that is also
            // null, checkNotNull throws.
            if (str == null) {
                str = signUpData.getEmail();
            }
            Intrinsics.checkNotNull(str);
            String str2 = password;
            // A missing password is sent as an empty string rather than omitted.
            if (str2 == null) {
                str2 = "";
            }
            state = MessageUtils.createAuthState(str, "username", str2, "password", null);
            state.getCredentials().put("sid", sid);
            state.getCredentials().put("grant_type", "phone_confirmation_sid");
            state.getCredentials().put("username", str);
            state.getCredentials().put("password", str2);
            // Example: username null, email set, password null gives username=email, password
            // empty, sid as captured, grant_type phone_confirmation_sid and 2fa_supported 1.
            state.getCredentials().put("2fa_supported", "1");
        }
        // The repository result becomes the value the Rx operator applying this function emits
        // downstream.
        return JalsaVelRepository.INSTANCE.authByState(presenter.activity, state, authMetaInfo);
    }
}
