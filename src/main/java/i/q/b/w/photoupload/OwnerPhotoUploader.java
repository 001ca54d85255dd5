/*
 * Sets an owner photo in three steps: get an upload URL from photos.getOwnerPhotoUploadServer,
 * post the file there as a multipart part, then call photos.saveOwnerPhoto with the server, photo
 * and hash from the reply. The URL and save steps are each tried up to maxRetries + 1 times in
 * code, while the upload passes maxRetries to the UrlCall builder. extraParams are added as int
 * parameters to both API requests.
 */
package i.q.b.w.photoupload;

import app.api.command.ApiCommand;
import android.net.Uri;

import com.vk.api.sdk.VKApiManager;
import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.dto.common.id.UserId;

import app.sdk.api.core.ApiParams;
import app.sdk.api.core.FilePart;
import app.sdk.api.core.UrlCall;
import app.screen.resolve.ApiRequest;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public final class OwnerPhotoUploader extends ApiCommand {
    public final UserId ownerId;
    public final String fileUri;
    public final long timeoutMillis;
    public final int maxRetries;
    public final Map<String, Integer> extraParams;
    public final GetUploadServerRequest uploadServerRequest;

    public OwnerPhotoUploader(UserId currentUserId, String fileUri, long timeoutMillis, int maxRetries, Map map, int defaults) {
        // Bits of defaults pick fallback values: 4 sets a 30-second timeout (30000 ms), 8 sets two
        // retries, and 16 drops the map. Example: defaults 12 overrides timeout and retries but
        // keeps the map.
        timeoutMillis = (defaults & 4) != 0 ? TimeUnit.SECONDS.toMillis(30L) : timeoutMillis;
        if ((defaults & 8) != 0) {
            maxRetries = 2;
        }
        map = (defaults & 16) != 0 ? null : map;
        this.ownerId = currentUserId;
        this.fileUri = fileUri;
        this.timeoutMillis = timeoutMillis;
        this.maxRetries = maxRetries;
        this.extraParams = map;
        // The map is shared with the upload-server request here and with the save request later.
        this.uploadServerRequest = new GetUploadServerRequest(currentUserId, map);
    }

    @Override
    public Object onExecute(VKApiManager vKApiManager) throws VKApiException, IOException, InterruptedException {
        // Starting at attempt 0 means that with maxRetries 2, up to three calls are made.
        String url = getUploadUrl(vKApiManager, 0);
        ApiParams config = vKApiManager.config;
        UrlCall.Builder builder = new UrlCall.Builder();
        builder.url = url;
        builder.param("lang", config.getLanguage());
        Uri uri = Uri.parse(this.fileUri);
        // The file is read from fileUri and sent under the part name photo with the file name
        // image.jpg.
        builder.parts.put("photo", new FilePart(uri, "image.jpg"));
        builder.timeoutMs = this.timeoutMillis;
        builder.retryCount = this.maxRetries;
        UrlCall uploadRequest = new UrlCall(builder);
        UploadResult uploadResult = (UploadResult) vKApiManager.execute(uploadRequest, OwnerPhotoResponseParser.INSTANCE);
        SaveOwnerPhotoRequest saveOwnerPhotoRequest = new SaveOwnerPhotoRequest(this.ownerId, uploadResult.server, uploadResult.photo, uploadResult.hash, this.extraParams);
        // The first two save tries are inline, and later ones go through saveWithRetry from
        // attempt 2. With maxRetries 2: try one fails (1 > 2 is false), try two fails (2 > 2 is
        // false), then saveWithRetry makes try three and rethrows. With maxRetries 0, only one try
        // is made.
        try {
            saveOwnerPhotoRequest.execute(vKApiManager);
        } catch (Throwable th) {
            if (1 > this.maxRetries) {
                throw th;
            }
            try {
                saveOwnerPhotoRequest.execute(vKApiManager);
            } catch (Throwable th2) {
                if (2 > this.maxRetries) {
                    throw th2;
                }
                saveWithRetry(vKApiManager, saveOwnerPhotoRequest, 2);
            }
        }
        return Unit.INSTANCE;
    }

    public final String getUploadUrl(VKApiManager vKApiManager, int attempt) throws VKApiException, IOException, InterruptedException {
        try {
            // On failure it recurses while attempt + 1 stays within maxRetries, rethrowing the
            // last error; a negative maxRetries allows a single call.
            return (String) this.uploadServerRequest.execute(vKApiManager);
        } catch (Throwable th) {
            int nextAttempt = attempt + 1;
            if (nextAttempt <= this.maxRetries) {
                return getUploadUrl(vKApiManager, nextAttempt);
            }
            throw th;
        }
    }

    public final void saveWithRetry(VKApiManager vKApiManager, SaveOwnerPhotoRequest saveOwnerPhotoRequest, int attempt) throws VKApiException, IOException, InterruptedException {
        try {
            saveOwnerPhotoRequest.execute(vKApiManager);
        } catch (Throwable th) {
            int nextAttempt = attempt + 1;
            // Follows the same rule as getUploadUrl: each failure recurses with the next attempt
            // until attempt + 1 exceeds maxRetries.
            if (nextAttempt <= this.maxRetries) {
                saveWithRetry(vKApiManager, saveOwnerPhotoRequest, nextAttempt);
            } else {
                throw th;
            }
        }
    }

    public static final class UploadResult {
        public final String hash;
        public final String photo;
        public final String server;

        public UploadResult(String server, String photo, String hash) {
            this.server = server;
            this.photo = photo;
            this.hash = hash;
        }
    }

    public static final class GetUploadServerRequest extends ApiRequest {
        public GetUploadServerRequest(UserId userId, Map<String, Integer> map) {
            super("photos.getOwnerPhotoUploadServer");
            this.params.put("owner_id", String.valueOf(userId.value));
            if (map != null) {
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    // Each map value is unboxed, so a null value throws NullPointerException.
                    putInt(entry.getKey(), entry.getValue().intValue());
                }
            }
        }

        @Override
        public Object parseResponse(JSONObject jSONObject) throws JSONException {
            // Reads response.upload_url; a missing key throws JSONException.
            return jSONObject.getJSONObject("response").getString("upload_url");
        }
    }

    public static final class SaveOwnerPhotoRequest extends ApiRequest<Unit> {
        public SaveOwnerPhotoRequest(UserId userId, String server, String photo, String hash, Map<String, Integer> map) {
            super("photos.saveOwnerPhoto");
            // owner_id is the numeric user id as text, followed by the three fields from the
            // upload reply.
            this.params.put("owner_id", String.valueOf(userId.value));
            putString("server", server);
            putString("photo", photo);
            putString("hash", hash);
            if (map != null) {
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    putInt(entry.getKey(), entry.getValue().intValue());
                }
            }
        }

        @Override
        public Unit parseResponse(JSONObject jSONObject) {
            // The saved photo's answer is not needed; a failed save came back as an error.
            return Unit.INSTANCE;
        }
    }
}
