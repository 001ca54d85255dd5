package app.superapp.bridge.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads one picture by its URL into a Bitmap (a Single's source), scaled to width x height when
 * both are above 0 and at its own size otherwise. A failed download or a body that is no picture
 * ends the Single with an error.
 */
public final class ImageRequest implements SingleOnSubscribe<Bitmap> {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final int width;
    private final int height;
    private final String url;

    public ImageRequest(int width, int height, String url) {
        this.width = width;
        this.height = height;
        this.url = url;
    }

    @Override
    public void subscribe(SingleEmitter<Bitmap> emitter) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            byte[] bytes = body.bytes();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                throw new IOException("not a picture: " + url);
            }
            emitter.onSuccess(width > 0 && height > 0 ? Bitmap.createScaledBitmap(bitmap, width, height, true) : bitmap);
        } catch (IOException | IllegalArgumentException e) {
            emitter.tryOnError(e);
        }
    }
}
