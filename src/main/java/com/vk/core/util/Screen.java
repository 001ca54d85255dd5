package com.vk.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** Screen sizes and dp/sp to pixel conversion, from the system display metrics. */
public final class Screen {

    /** Smallest width, in dp, from which a screen counts as wide (tablets). */
    private static final int WIDE_SCREEN_MIN_DP = 600;

    private Screen() {
    }

    public static DisplayMetrics displayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float density() {
        return displayMetrics().density;
    }

    /** Pixels for the given dp, rounded to the nearest pixel (can be 0 for a fraction of a dp). */
    public static int dp(float dp) {
        return Math.round(dpToPx(dp));
    }

    public static int dp(int dp) {
        return dp((float) dp);
    }

    /** Exact pixels for the given dp, not rounded. */
    public static float dpToPx(float dp) {
        return dp * density();
    }

    /** Pixels for the given sp, following the user's font scale. */
    public static int sp(int sp) {
        return Math.round(sp * displayMetrics().scaledDensity);
    }

    /** Display width in pixels. */
    public static int width() {
        return displayMetrics().widthPixels;
    }

    /** Display height in pixels. */
    public static int height() {
        return displayMetrics().heightPixels;
    }

    /** Height in pixels of the display that the context shows on. */
    public static int height(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int statusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The most height a dialog can take: the display height below the status bar. */
    public static int maxHeight(Context context) {
        return height(context) - statusBarHeight(context);
    }

    public static boolean isWideScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= WIDE_SCREEN_MIN_DP;
    }

    /** Full size of the display in pixels, system bars included. */
    public static Point getPhysicalDisplaySize(Context context) {
        Point size = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealSize(size);
        } else {
            size.set(width(), height());
        }
        return size;
    }

    /** Keeps the activity's screen on while on is true; false lets it turn off again. */
    public static void keepScreenOn(Activity activity, boolean on) {
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
