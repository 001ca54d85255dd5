package app.sdk.api.core;

import android.content.Context;

import com.vk.api.sdk.VK;
import com.vk.dto.common.id.UserId;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stub.server.LocalApiServer;

/** Starts the local API server, points the API host at it and signs the stand-in user in. */
public final class SignedInApiServer extends ExternalResource {
    public LocalApiServer server;
    public Context context;

    @Override
    protected void before() throws Throwable {
        server = new LocalApiServer(0);
        server.start();
        server.addToken("test-token", LocalApiServer.USER_ID);
        ApiHosts.apiHost = server.baseUrl();
        context = RuntimeEnvironment.getApplication();
        VK.setConfig(new ApiParams.Builder(context).setAppId(7).build());
        VK.saveAccessToken(context, new UserId(LocalApiServer.USER_ID), "test-token", null, false);
    }

    @Override
    protected void after() {
        server.stop();
    }
}
