// Stand-in for the Mail sign-in module (not in the repo, not served): this build cannot sign in
// with it, so every start reports a failure through the caller's error callback.
package com.vk.oauth.mail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VkMailOAuthHelper {

    private VkMailOAuthHelper() {
    }

    public static void startSilentLogin(String providerUuid, Function2<String, String, Unit> onSuccess, Function1<String, Unit> onError) {
        onError.invoke("Mail sign-in is not available in this build");
    }
}
