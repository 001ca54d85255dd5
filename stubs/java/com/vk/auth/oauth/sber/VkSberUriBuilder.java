// Stand-in for the Sber sign-in module's authorization URI builder (module not in the repo, not
// served): collects the OAuth parameters of the authorization URI.
package com.vk.auth.oauth.sber;

import java.util.LinkedHashMap;
import java.util.Map;

public final class VkSberUriBuilder {

    private final Map<String, String> params = new LinkedHashMap<>();

    public VkSberUriBuilder clientID(String clientId) {
        params.put("client_id", clientId);
        return this;
    }

    public VkSberUriBuilder scope(String scope) {
        params.put("scope", scope);
        return this;
    }

    public VkSberUriBuilder state(String state) {
        params.put("state", state);
        return this;
    }

    public VkSberUriBuilder nonce(String nonce) {
        params.put("nonce", nonce);
        return this;
    }

    public VkSberUriBuilder redirectUri(String redirectUri) {
        params.put("redirect_uri", redirectUri);
        return this;
    }

    public VkSberUriBuilder codeChallenge(String codeChallenge) {
        params.put("code_challenge", codeChallenge);
        return this;
    }

    public VkSberUriBuilder codeChallengeMethod(String method) {
        params.put("code_challenge_method", method);
        return this;
    }
}
