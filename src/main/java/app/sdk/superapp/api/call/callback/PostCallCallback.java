package app.sdk.superapp.api.call.callback;

import app.sdk.api.core.chain.ChainArgs;
import app.sdk.api.core.chain.ChainCall;
import app.sdk.superapp.core.http.response.AuthAnswer;

import com.vk.api.sdk.VKApiManager;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import org.json.JSONObject;

/** The last link of an auth call chain: posts the call and reads the host's answer. */
public final class PostCallCallback extends ChainCall<AuthAnswer> {
    private final HttpUrlPostCall call;

    public PostCallCallback(VKApiManager manager, HttpUrlPostCall call) {
        super(manager);
        this.call = call;
    }

    @Override
    public AuthAnswer call(ChainArgs args) throws Exception {
        return new AuthAnswer(new JSONObject(manager.post(call)));
    }
}
