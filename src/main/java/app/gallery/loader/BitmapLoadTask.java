/*
 * Decodes an image file off the main thread into a bitmap sized for a reqWidth by reqHeight box,
 * then hands the result to a BannerImageProvider. doInBackground first reads only the image
 * bounds, then either decodes with sampling or decodes in full and rescales, setting errorMessage
 * whenever it ends with no bitmap. Each progress step is stored in the provider's positions map
 * and redraws the item at position. onPostExecute clears the provider's task entry and caches a
 * successful bitmap by absolute path; on failure it removes the campaign and reports errorMessage.
 */
package app.gallery.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.banner.content.AdContent;
import app.banner.content.BannerAdapter;
import app.banner.content.BannerImageProvider;
import app.service.Optional;
import app.util.text.MessageUtils;
import ru.pelraro.mrgservice.MRGSLog;

public class BitmapLoadTask extends AsyncTask<String, Integer, Bitmap> implements Cancellable {
    /**
     * Adapter index of the item this image belongs to, used to key progress and to notify or
     * remove that item.
     */
    public int position;
    public File file;
    public int reqWidth;
    public int reqHeight;
    /**
     * Reason for a null result, read by onPostExecute; stays null when a bitmap is produced.
     */
    public String errorMessage;
    /**
     * Both UI callbacks cast this to BannerImageProvider, so it must be one; when null, progress
     * and results are dropped.
     */
    public ImageLoadListener listener;

    /**
     * Leaves listener unset, so the caller must assign it before execute.
     */
    public BitmapLoadTask(File file, int reqWidth, int reqHeight, int position, ImageLoadParams params) {
        this.file = file;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.position = position;
    }

    @Override
    public Bitmap doInBackground(String[] params) {
        // A task cancelled before it starts returns null at once; AsyncTask then calls onCancelled
        // instead of onPostExecute, so nothing is delivered.
        if (isCancelled())
            return null;

        publishProgress(0);

        // Heap limit in bytes; below 68,000,000 every image takes the sampled decode path whatever
        // its size.
        long maxMemory = Runtime.getRuntime().maxMemory();
        Bitmap result = null;

        publishProgress(10);

        Rect bounds = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the header, filling outWidth and outHeight without allocating pixels; an
            // undecodable file leaves them at -1, which the size check below rejects.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            bounds = new Rect(0, 0, options.outWidth, options.outHeight);
        } catch (Throwable e) {
            MRGSLog.error(MessageUtils.newBuilderString("MRGSAdvertising can not get bitmap size ")
                    .append(file.getAbsolutePath()).toString());
            bounds = new Rect(0, 0, 0, 0);
        }

        if (bounds.width() <= 0 || bounds.height() <= 0) {
            errorMessage = MessageUtils.newBuilderString("Can not get image size at path: ")
                    .append(file.getAbsolutePath()).toString();
        } else {
            try {
                BufferedInputStream isBuf = new BufferedInputStream(new FileInputStream(file));
                isBuf.mark(Integer.MAX_VALUE);
                isBuf.reset();
                int imageWidth = bounds.width();
                int imageHeight = bounds.height();
                // Floor of the larger source-to-box ratio. Example: a 1000x600 image for a 300x300
                // box gives ratios 3.33 and 2.0, so scaleFactor is 3; an image no larger than the
                // box gives 0 or 1.
                int scaleFactor = (int) Math.round(
                        Math.floor(
                                Math.max(
                                        (float) imageWidth / reqWidth,
                                        (float) imageHeight / reqHeight
                                )
                        )
                );

                if (maxMemory < 68000000L || scaleFactor >= 2) {
                    // Low memory or a large image, so prescale bitmap
                    publishProgress(20);

                    result = decodeSampled(isBuf, scaleFactor);
                    isBuf.close();

                    if (result == null) {
                        errorMessage = "prescaled bitmap is null at path: " + file.getAbsolutePath();
                    }
                } else {
                    publishProgress(30);
                    {
                        Bitmap getBitmap;
                        try {
                            // The finally closes the stream even when decoding throws
                            // OutOfMemoryError, which then reaches the catch below.
                            getBitmap = decodeStream(isBuf);
                        } finally {
                            isBuf.close();
                        }
                        if (getBitmap != null) {
                            publishProgress(40);
                            // Reached only when the image is under twice the box size and the heap
                            // is large enough, so scaleBitmap fits the full decode to the box.
                            result = scaleBitmap(getBitmap);
                            if (result == null) {
                                errorMessage = "after scaleBitmap is null at path: " + file.getAbsolutePath();
                            }
                        } else {
                            errorMessage = "getBitmap is null at path: " + file.getAbsolutePath();
                        }
                    }
                }
            } catch (OutOfMemoryError e2) {
                publishProgress(50);
                System.gc();
                errorMessage = "Out of memory for image at path: " + file.getAbsolutePath();

            } catch (IOException e3) {
                errorMessage = MessageUtils.newBuilderString("Error resetting input stream: ")
                        .append(file.getAbsolutePath()).toString();
            }
        }

        return result;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // Cancelled tasks and tasks with no listener deliver nothing and leave the provider's maps
        // untouched.
        if (!isCancelled() && listener != null) {
            String path = file.getAbsolutePath();
            BannerImageProvider provider = (BannerImageProvider) listener;
            // The task map and the bitmap cache share the same key, the file's absolute path.
            provider.loadImageTasks.remove(path);
            if (bitmap != null) {
                provider.bitmapCache.put(path, bitmap);
            }
            BannerImageProvider.AdapterListener callback = provider.listener;
            if (callback != null) {
                // On success only the item is redrawn; on failure the campaign at position is
                // removed, guarded against a list that has shrunk to position or below, and
                // errorMessage travels with the removed item.
                if (bitmap != null) {
                    ((BannerAdapter) callback).notifyItemChanged(position);
                } else if (position < provider.campaigns.getCampaignCount()) {
                    // Drop the item that failed to load and report why
                    AdContent item = provider.campaigns.campaigns.remove(position);
                    ((BannerAdapter) provider.listener).onCampaignLoadFailed(item, errorMessage);
                }
            }
        }
    }

    @Override
    public void onProgressUpdate(final Integer[] values) {
        super.onProgressUpdate(values);

        if (listener != null) {
            BannerImageProvider provider = (BannerImageProvider) listener;
            // Stores the latest step (0 to 50) per adapter position so the item can show it when
            // redrawn.
            provider.positions.put(position, values[0]);
            BannerImageProvider.AdapterListener callback = provider.listener;
            if (callback != null) {
                ((BannerAdapter) callback).notifyItemChanged(position);
            }
        }
    }

    private Bitmap scaleBitmap(Bitmap getBitmap) {
        int dstWidth = reqWidth;
        int dstHeight = reqHeight;

        int originalWidth = getBitmap.getWidth();
        int originalHeight = getBitmap.getHeight();

        // Uniform scale that fits the bitmap inside the box while keeping its aspect ratio.
        // Example: 800x400 into 300x300 gives ratios 0.375 and 0.75, so scale 0.375 and a 300x150
        // result; a 100x50 bitmap is enlarged to 300x150 the same way.
        float newWidthRatio = dstWidth / (float) originalWidth;
        float newHeightRatio = dstHeight / (float) originalHeight;
        float scale = Math.min(newWidthRatio, newHeightRatio);

        int newWidth = (int) (originalWidth * scale);
        int newHeight = (int) (originalHeight * scale);

        return Optional.ofNullable(Bitmap.createScaledBitmap(getBitmap, newWidth, newHeight, true)).orElse(null);
    }

    public final Bitmap decodeStream(InputStream isBuf) {
        return BitmapFactory.decodeStream(isBuf);
    }

    public final Bitmap decodeSampled(InputStream isBuf, int scaleFactor) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = scaleFactor;
            // RGB_565 stores two bytes per pixel with no alpha, half of the default ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeStream(isBuf, null, options);
        } catch (Throwable th2) {
            MRGSLog.error(MessageUtils.newBuilderString("MRGSAdvertising can not get scaled bitmap ")
                    .append(file.getAbsolutePath())
                    .toString());
            return null;
        }
    }
}
