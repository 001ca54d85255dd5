/*
 * Runs the owner-photo uploader under Robolectric against a signed-in local API server that a
 * JUnit rule provides. One test uploads a small temporary file for the server's own user, then
 * reads that user back with a users request and expects the 200-size photo URL to sit under the
 * server's /photos/ path. The other test targets a different user id and expects the save call's
 * API error to come out of execute.
 */
package i.q.b.w.photoupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import app.sdk.api.core.SignedInApiServer;
import app.superapp.api.requests.users.UsersGetRequest;

import com.vk.api.sdk.VK;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class OwnerPhotoUploaderTest {
    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    private String photoFile() throws Exception {
        File file = File.createTempFile("avatar", ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        return Uri.fromFile(file).toString();
    }

    @Test
    public void uploadsThePhotoAndSavesItAsTheUsersPhoto() throws Exception {
        UserId user = new UserId(LocalApiServer.USER_ID);
        // The read-back below relies on execute having finished the save before it returns. The
        // other constructor arguments are passed as they stand.
        new OwnerPhotoUploader(user, photoFile(), 0L, 0, null, 28).execute(VK.getApiManager());

        @SuppressWarnings("unchecked")
        List<WebUserShortInfo> users = (List<WebUserShortInfo>) new UsersGetRequest(Collections.singletonList(user)).executeSync();
        // findSize(200) picks the 200 size of the user's photo, and its URL must point at the
        // local server for the test to pass.
        String url = users.get(0).photo.findSize(200).url;
        assertTrue(url, url.startsWith(api.server.baseUrl() + "/photos/"));
    }

    @Test
    public void aRefusedSaveEndsTheUploadWithTheApiError() throws Exception {
        // Another user's id: every save is refused, and after its tries the uploader reports the error.
        OwnerPhotoUploader uploader = new OwnerPhotoUploader(new UserId(2L), photoFile(), 0L, 2, null, 20);
        try {
            uploader.execute(VK.getApiManager());
            fail("the save was refused");
        } catch (VKApiExecutionException e) {
            // Both the code and the API method name are checked, so an error from the upload step
            // rather than the save would fail here.
            assertEquals(LocalApiServer.ERROR_PARAM, e.getCode());
            assertEquals("photos.saveOwnerPhoto", e.getApiMethod());
        }
    }
}
