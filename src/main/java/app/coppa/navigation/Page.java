package app.coppa.navigation;

import android.content.Context;
import android.util.Log;

import support.util.SupportUtils;

/**
 * An abstract implementation of single coppa html page.<br/>
 *
 */
public abstract class Page {

    /**
     * Path in assets which is read to get the content of this page.
     */
    public final String assetPath;
    /**
     * Path of this page's html file in assets.
     */
    public final String pageFile;

    /**
     * readAsset opens assetPath, which comes from the first argument.
     */
    public Page(String urlPath, String fallbackAssetsPath) {
        this.assetPath = urlPath;
        this.pageFile = fallbackAssetsPath;
    }

    /**
     * Loads the content of this page from assets.
     *
     * @param context a current <code>ApplicationContext</code>
     * @return A content of this page, or null if it cannot be read
     */
    public String loadContent(Context context) throws AssertionError {
        // A second read happens only if the first gave null or empty text; the result can still be
        // null or empty.
        String result = readAsset(context);
        // Read the fallback page file if the first read gave nothing
        return SupportUtils.isNullOrEmpty(result) ? readAssetFile(context, pageFile) : result;
    }

    /**
     * A final method that actually try to load a file from assets dir
     *
     * @param context a current <code>Context</code>
     * @return a content of the file or null, if file cannot be read
     */
    public final String readAsset(Context context) {
        try {
            // Any exception, such as a missing file or a null assetPath, is logged and turned into
            // null.
            return SupportUtils.readString(context.getAssets().open(assetPath));
        } catch (Exception e) {
            Log.e("MRGSCoppaDialog", "Could not open COPPA file: " + assetPath, e);
            return null;
        }
    }

    private String readAssetFile(Context context, String path) {
        try {
            return SupportUtils.readString(context.getAssets().open(path));
        } catch (Exception e) {
            Log.e("MRGSCoppaDialog", "Could not open COPPA file: " + path, e);
            return null;
        }
    }

    /**
     * The class of the page that follows this one, or null.
     */
    public Class<?> getNextPageClass(){
        // No next page by default; subclasses override this.
        return null;
    }

    /**
     * Handles a clicked link of the page to change the current page state.<br>
     *
     * @param router an active navigator for this page.
     * @param url    a url which should be handled
     */
    public abstract void handleUrl(PageRouter router, String url);

}
