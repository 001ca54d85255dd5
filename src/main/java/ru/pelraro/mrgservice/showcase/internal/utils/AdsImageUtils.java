/*
 * Picks one creative image of an ad to fit the app's window size and builds the cache file path
 * for that image. selectSuitableImage chooses a size bucket and wraps the matching URL and hash in
 * an AdImage. buildImageFileName turns that image's URL into a file name tagged with its
 * resolution. buildImageFile puts the name under a per-ad folder inside a cache directory such as
 * the one from getShowcaseCacheDir.
 */
package ru.pelraro.mrgservice.showcase.internal.utils;

import android.content.Context;

import java.io.File;

import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGSLog;

import app.banner.content.AdContent;
import lib.core.service.showcase.data.model.AdImage;

import support.util.SupportUtils;

public class AdsImageUtils {

    public final static String logTag = AdsImageUtils.class.getSimpleName();

    public enum QUALITY {
        LOW,
        HIGH
    }

    public static File getShowcaseCacheDir(Context context) {
        return new File(context.getCacheDir(), "showcase");
    }

    /**
     * Returns null when the chosen image has no URL. Otherwise the path is
     * cacheDir/ad.id/fileName.
     */
    public static File buildImageFile(AdContent ad, File cacheDir, QUALITY quality) {

        // The folder is keyed by ad.id, so each ad's images sit in their own subdirectory. Only a
        // path is built here; nothing is created on disk.
        File folder = new File(cacheDir, ad.id);

        String fileName = buildImageFileName(ad, quality);

        if (fileName == null) {

            return null;
        }

        return new File(folder, fileName);
    }

    public static String buildImageFileName(AdContent ad, QUALITY quality) {

        AdImage image = selectSuitableImage(ad, quality);

        // Example: URL ".../img/banner.png" at resolution 1200 gives "banner-1200.png". A last
        // segment with no dot, such as "banner", gives "banner-1200". Only the first two dot parts
        // are used, so "a.b.png" becomes "a-1200.b".
        if (!SupportUtils.isNullOrEmpty(image.url)) {

            String[] parts = image.url.split("/");
            String lastSegment = parts[parts.length-1];
            parts = lastSegment.split("\\.");

            if (parts.length < 2) {

                return String.format("%s-%s", lastSegment, image.resolution);
            }

            return String.format("%s-%s.%s", parts[0], image.resolution, parts[1]);
        }

        return null;
    }

    public static AdImage selectSuitableImage(AdContent ad, QUALITY quality)
    {
        MRGSDevice mrgsDevice = MRGSDevice.instance();
        AdImage image = null;
        // LOW quality skips the block below and stays at 800, so it always takes the 800 creative.
        int maxResolution = 800;
        if (quality == QUALITY.HIGH) {
            // The thresholds are checked in rising order and the last one that holds wins. For
            // example, maxSide 1000 gives 800, 1500 gives 1200, 2000 gives 1920, 3000 gives 2400,
            // and 700 gives 0.
            int maxSide = Math.max(mrgsDevice.getApplicationWidth(), mrgsDevice.getApplicationHeight());

            if (maxSide >= 800) {
                maxResolution = 800;
            } else {
                maxResolution = 0;
            }

            if (maxSide >= 1200) {
                maxResolution = 1200;
            }

            if (maxSide >= 1920) {
                maxResolution = 1920;
            }

            if (maxSide >= 2400) {
                maxResolution = 2400;
            }
        }

        switch (maxResolution) {
            case 2400:
                image = new AdImage(ad.creativeFile2400, ad.creativeFileHash2400, 2400);
                break;
            case 1920:
                image = new AdImage(ad.creativeFile1920, ad.creativeFileHash1920, 1920);
                break;
            case 1200:
                image = new AdImage(ad.creativeFile1200, ad.creativeFileHash1200, 1200);
                break;
            case 800:
                image = new AdImage(ad.creativeFile800, ad.creativeFileHash800, 800);
                break;
        }

        // No size bucket fits: use the default image
        if (image == null) {

            // Only HIGH quality on a window whose longer side is under 800 gets here, with
            // maxResolution 0. The file name therefore ends in "-0".
            image = new AdImage(ad.creativeFile, ad.creativeFileHash, maxResolution);
        }

        MRGSLog.vp(logTag + "getSuitableImagePath for resolution: " + maxResolution + " file: " + image.url + " hash: " + image.hash);

        return image;
    }

}
