/*
 * Shows images in an ImageView the controller makes itself. load first sets decoration and
 * placeholder on the calling thread; then a pool task downloads and decodes the bitmap and posts
 * it to the main looper, where shape turns it into a plain, rounded or circular drawable. Both
 * load and loadDrawable raise the generation counter, and a posted result compares its own request
 * number with it before touching the view. decorate resets tint and border on every call, so
 * settings from an earlier image never linger.
 */
package com.vk.core.ui.image;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.widget.ImageViewCompat;

import com.vk.core.util.Screen;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Image controller over an ImageView. Images are fetched with OkHttp and decoded off the main
 * thread; only the result of the latest request reaches the view.
 */
public class VKBaseImageController implements VKImageController<ImageView> {
    /**
     * Client, pool and main handler are static, so all controllers share one OkHttp client and the
     * same two loader threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ImageView view;
    /** Counts requests, so that a late answer to an earlier request is dropped. */
    private int generation;

    public VKBaseImageController(Context context) {
        this.view = new ImageView(context);
        this.view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public ImageView getView() {
        return view;
    }

    @Override
    public void load(String url, ImageParams params) {
        // Loading A then B gives requests 1 and 2; if A's bitmap arrives after B's, 1 differs from
        // 2 and A is dropped.
        final int request = ++generation;
        decorate(params);
        if (params.getPlaceholderRes() != 0) {
            view.setImageResource(params.getPlaceholderRes());
        } else {
            view.setImageDrawable(null);
        }
        // A null or empty URL stops after the placeholder, but the counter has already moved, so
        // any pending earlier load is discarded.
        if (url == null || url.isEmpty()) {
            return;
        }
        LOADER.execute(() -> {
            Bitmap bitmap = fetch(url);
            // A failed fetch posts nothing and leaves the placeholder shown.
            if (bitmap != null) {
                MAIN.post(() -> {
                    if (request == generation) {
                        view.setImageDrawable(shape(bitmap, params));
                    }
                });
            }
        });
    }

    @Override
    public void loadDrawable(Drawable drawable, ImageParams params) {
        // Raising the counter makes any in-flight URL load drop its result rather than overwrite
        // this drawable.
        ++generation;
        decorate(params);
        view.setImageDrawable(drawable);
    }

    /** Downloads and decodes the image; null when the request or the decoding fails. */
    private static Bitmap fetch(String url) {
        // try-with-resources closes the response on every path; IllegalArgumentException covers a
        // URL the request builder rejects.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            byte[] bytes = body.bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private Drawable shape(Bitmap bitmap, ImageParams params) {
        // Circle wins over cornerRadius; the radius is in dp, so 8 on a density-2 screen becomes
        // 16 px.
        if (!params.isCircle() && params.getCornerRadius() <= 0f) {
            return new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap);
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
        if (params.isCircle()) {
            drawable.setCircular(true);
        } else {
            drawable.setCornerRadius(Screen.dpToPx(params.getCornerRadius()));
        }
        return drawable;
    }

    /** Applies the tint and, when the border width is positive, a border in the image's shape. */
    private void decorate(ImageParams params) {
        Integer tint = params.getTint();
        ImageViewCompat.setImageTintList(view, tint == null ? null : ColorStateList.valueOf(tint));
        if (params.getBorderWidth() > 0f) {
            GradientDrawable border = new GradientDrawable();
            if (params.isCircle()) {
                border.setShape(GradientDrawable.OVAL);
            } else {
                border.setCornerRadius(Screen.dpToPx(params.getCornerRadius()));
            }
            // The border width is used as pixels and only rounded, unlike the corner radius, which
            // is converted from dp.
            border.setStroke(Math.round(params.getBorderWidth()), params.getBorderColor());
            view.setForeground(border);
        } else {
            view.setForeground(null);
        }
    }
}
