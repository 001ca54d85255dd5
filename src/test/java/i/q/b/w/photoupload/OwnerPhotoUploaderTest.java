package i.q.b.w.photoupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.Uri;

import app.sdk.api.core.ApiHosts;
import app.sdk.api.core.ApiParams;
import app.superapp.api.requests.users.UsersGetRequest;

import com.vk.api.sdk.VK;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class OwnerPhotoUploaderTest {
    private LocalApiServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new LocalApiServer(0);
        server.start();
        server.addToken("test-token", LocalApiServer.USER_ID);
        ApiHosts.apiHost = server.baseUrl();
        context = RuntimeEnvironment.getApplication();
        VK.setConfig(new ApiParams.Builder(context).setAppId(7).build());
        VK.saveAccessToken(context, new UserId(LocalApiServer.USER_ID), "test-token", null, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String photoFile() throws Exception {
        File file = File.createTempFile("avatar", ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        return Uri.fromFile(file).toString();
    }

    @Test
    public void uploadsThePhotoAndSavesItAsTheUsersPhoto() throws Exception {
        UserId user = new UserId(LocalApiServer.USER_ID);
        new OwnerPhotoUploader(user, photoFile(), 0L, 0, null, 28).execute(VK.getApiManager());

        @SuppressWarnings("unchecked")
        List<WebUserShortInfo> users = (List<WebUserShortInfo>) new UsersGetRequest(Collections.singletonList(user)).executeSync();
        String url = users.get(0).photo.findSize(200).url;
        assertTrue(url, url.startsWith(server.baseUrl() + "/photos/"));
    }

    @Test
    public void aRefusedSaveEndsTheUploadWithTheApiError() throws Exception {
        // Another user's id: every save is refused, and after its tries the uploader reports the error.
        OwnerPhotoUploader uploader = new OwnerPhotoUploader(new UserId(2L), photoFile(), 0L, 2, null, 20);
        try {
            uploader.execute(VK.getApiManager());
            fail("the save was refused");
        } catch (VKApiExecutionException e) {
            assertEquals(LocalApiServer.ERROR_PARAM, e.getCode());
            assertEquals("photos.saveOwnerPhoto", e.getApiMethod());
        }
    }
}
