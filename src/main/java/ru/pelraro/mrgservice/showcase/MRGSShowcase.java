package ru.pelraro.mrgservice.showcase;

import ru.pelraro.mrgservice.MRGService;

import app.showcase.ShowcaseController;

/**
 * Public interface for controlling showcase.
 */
public abstract class MRGSShowcase {

    /**
     * volatile makes a thread that sees a non-null instance also see it fully constructed, which
     * the double-checked locking in getInstance relies on.
     */
    public volatile static MRGSShowcase instance;

    /**
     * Get MRGSShowcase instance.
     * @return instance for managing showcase.
     */
    public static MRGSShowcase getInstance() {
        if (instance == null) {
            synchronized (MRGSShowcase.class) {
                if (instance == null) {
                    // Created once, on the first getInstance call, with the application context
                    // from MRGService.
                    instance = new ShowcaseController(MRGService.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * Interface to monitor showcase content loading.
     */
    public interface OnNewContentListener {
        /**
         * Called when new showcase content is loaded
         * @param count of new campaigns loaded.
         */
        void onNewContent(int count);
    }

    /**
     * Interface to monitor show of showcase.*/
    public interface OnShowListener {
        /**
         * Called when showcase has been shown.
         */
        void onShowFinished();
    }

    /**
     * Set new content listener.
     * @param listener for subscription
     */
    public abstract void setNewContentListener(OnNewContentListener listener);

    /**
     * Set show listener.
     * @param listener for subscription
     */
    public abstract void setShowListener(OnShowListener listener);

    /**
     * Check whether current user is ready to show content.
     * @return true if user is ready to show content. false otherwise.
     */
    public abstract boolean canShowContent();

    /**
     * Show showcase on topmost activity.
     */
    public abstract void showContent();

    public abstract void clearCache();

    public abstract void clearLoadedData();

}
