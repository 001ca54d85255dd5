package com.vk.superapp.api.dto.auth;

import org.json.JSONObject;

/**
 * Answer to a confirmation of a phone or email code: the session id the confirmation was made
 * for and the sign-up parameters the server gave for the next steps.
 */
public final class VkAuthConfirmResponse {
    public final String sid;
    public final SignUpParams signUpParams;

    public VkAuthConfirmResponse(String sid, SignUpParams signUpParams) {
        this.sid = sid;
        this.signUpParams = signUpParams;
    }

    /** The answer's "sign_up_params" (stage 0 when absent); sid is the one the request was sent with. */
    public static VkAuthConfirmResponse parse(JSONObject response, String sid) {
        JSONObject params = response.optJSONObject("sign_up_params");
        return new VkAuthConfirmResponse(sid, new SignUpParams(params == null ? 0 : params.optInt("stage")));
    }

    public static final class SignUpParams {
        /** The sign-up stage the account is at. */
        public final int stage;

        public SignUpParams(int stage) {
            this.stage = stage;
        }
    }
}
