/*
 * Parses the upload server's JSON reply into an OwnerPhotoUploader.UploadResult from its server,
 * photo and hash string fields.
 */
package i.q.b.w.photoupload;

import com.vk.api.sdk.exceptions.VKApiIllegalResponseException;

import app.sdk.ResultParser;

import org.json.JSONObject;

public final class OwnerPhotoResponseParser implements ResultParser<Object> {
    public static final OwnerPhotoResponseParser INSTANCE = new OwnerPhotoResponseParser();

    @Override
    public final Object parse(String str) throws VKApiIllegalResponseException {
        try {
            JSONObject jSONObject = new JSONObject(str);
            String string = jSONObject.getString("server");
            String string2 = jSONObject.getString("photo");
            String string3 = jSONObject.getString("hash");
            return new OwnerPhotoUploader.UploadResult(string, string2, string3);
        } catch (Exception e) {
            throw new VKApiIllegalResponseException(e);
        }
    }
}
