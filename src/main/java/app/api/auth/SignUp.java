package app.api.auth;

import app.vkauth.model.VkAuthSignUpResult;
import com.vk.auth.enterbirthday.SimpleDate;
import com.vk.auth.main.SignUpDataHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls auth.signup: creates the account of a sign-up from its data (names, gender, birthday, the
 * phone confirmed under the sid) and the password; the answer is the new account's id and the
 * hashes SidAuthStateMapper may sign it in with.
 */
public final class SignUp extends AuthMethodCall<VkAuthSignUpResult> {

    public SignUp(SignUpDataHolder data, String password) {
        super("auth.signup");
        putParam("first_name", data.firstName);
        putParam("last_name", data.lastName);
        putParam("full_name", data.fullName);
        putParam("sex", String.valueOf(data.gender.getCode()));
        SimpleDate birthday = data.getBirthday();
        if (birthday != null) {
            putParam("birthday", birthday.toDateString());
        }
        putParam("phone", data.getPhone());
        putParam("email", data.getEmail());
        putParam("sid", data.getSessionId());
        putParam("password", password);
    }

    @Override
    public VkAuthSignUpResult parseResponse(JSONObject r) throws JSONException {
        JSONObject response = r.getJSONObject("response");
        return new VkAuthSignUpResult(response.getInt("mid"), response.optString("direct_auth_hash", null),
                response.optString("csrf_hash", null));
    }
}
