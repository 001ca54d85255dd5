/*
 * Manages showcase ad content: it restores the stored roller from preferences, decides in load
 * whether to request fresh content or reuse the cached roller, and learns of image downloads
 * through the BannerDownloadManager callbacks. Registered ContentListeners receive update and
 * clear events, usually posted to the main thread. A separate new-content listener receives the
 * count of unseen recipients. The roller JSON, the shown-roller history and the load timestamp
 * share one SharedPreferences file with a schema "version" key, which the constructor migrates
 * before anything reads it. showContent starts the showcase activity and waits for a local
 * SHOW_COMPLETED broadcast to report completion.
 */
package app.showcase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.mrgservice.MRGSIntegrationCheck;
import ru.pelraro.mrgservice.MRGSJson;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSMetrics;
import ru.pelraro.mrgservice.MRGSTransferManager;
import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.showcase.MRGSShowcase;
import ru.pelraro.mrgservice.showcase.internal.data.FileLoader;
import ru.pelraro.mrgservice.showcase.internal.history.HistoryItem;
import ru.pelraro.mrgservice.showcase.internal.ui.showcase.ShowcaseActivity;
import ru.pelraro.mrgservice.showcase.internal.utils.AdsImageUtils;

import app.service.ThreadPools;
import app.service.Optional;
import app.banner.content.AdContent;
import app.banner.content.AdsResponse;
import app.banner.content.BannerDownloadManager;
import app.showcase.ads.roller.RollerCampaignRef;
import app.showcase.ads.roller.RollerEntity;
import app.showcase.ads.roller.RollerStorage;
import app.showcase.history.HistoryManager;
import app.showcase.history.HistoryPayload;
import app.gallery.loader.UserAgentProvider;
import support.util.SupportUtils;

public class ShowcaseController extends MRGSShowcase implements BannerDownloadManager.DownloadCallback {

    /**
     * Cached content older than six hours (21,600,000 ms) is reloaded by load.
     */
    public static final long CONTENT_TTL_MS = TimeUnit.HOURS.toMillis(6);
    public final Context context;
    public final RollerStorage storage;
    public final BannerDownloadManager loader;
    /**
     * Iterated through copies when notifying, so a listener may add or remove listeners from
     * inside a callback.
     */
    public final List<ContentListener> listeners = new ArrayList<>();
    /**
     * Guards load against overlapping calls; the cached-content branch of load resets it.
     */
    public boolean loadingInProgress = false;
    public AdsResponse rollerAds;
    /**
     * Count of distinct recipient ids in the current roller that are absent from the shown
     * history, computed by updateNewContentCount.
     */
    public int newContentCount = 0;
    public MRGSShowcase.OnShowListener showListener;
    public OnNewContentListener newContentListener;
    /**
     * Set when a positive count arrived with no listener attached; setNewContentListener delivers
     * that count once and clears the flag.
     */
    public boolean hasPendingNewContent;
    /**
     * Copied from load's force argument; while true, updateNewContentCount does nothing.
     */
    public boolean forceRefresh = false;
    /**
     * -1 means no specific campaign; a value above -1 makes loadContent send a test-campaign
     * request for that id.
     */
    public int campaignId = -1;

    public ShowcaseController(Context context) {
        this.context = context;
        this.storage = new RollerStorage(context);

        SharedPreferences prefs = storage.getPreferences();

        // Migration
        // Stored data without a version number is treated as version 1
        if (prefs.getInt("version", -1) == -1 &&
                prefs.contains("roller_ads") |
                        prefs.contains("roller_ads_shown") |
                        prefs.contains("timestamp")) {
            // Any of the three keys without a version means old data, so it is marked version 1.
            // apply() updates the in-memory values at once, so the read below already sees this
            // value.
            prefs.edit().putInt("version", 1).apply();
        }

        // A missing "version" key at this point means no stored data, so the v1 data migration is
        // skipped.
        int version = prefs.getInt("version", -1);
        if (version == -1) {
            // Nothing stored yet, start at v.2
            prefs.edit().putInt("version", 2).apply();
        } else if (version < 2) {
            if (version < 2) {
                // Perform v.2 migration: the shown rollers are stored as a JSON array
                String shown = prefs.getString("roller_ads_shown", null);
                if (SupportUtils.isNotEmpty(shown)) {
                    // A comma-separated sequence of objects such as {"id":"5"},{"id":"6"} becomes
                    // [{"id":"5"},{"id":"6"}], which updateNewContentCount parses with JSONArray.
                    shown = "[" + shown + "]";
                }
                prefs.edit()
                        .putString("roller_ads_shown", shown)
                        .putInt("version", 2)
                        .apply();
            }
        }


        String rollerJson = storage.getPreferences().getString("roller_ads", null);
        // Restores the last received roller so load can reuse it without a network request.
        rollerAds = rollerJson != null ? AdsResponse.fromMap(MRGSJson.mapWithString(rollerJson)) : null;
        // The loader is created last and receives this controller as its DownloadCallback.
        loader = new BannerDownloadManager(this);
    }

    @Override
    public void setShowListener(OnShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void setNewContentListener(OnNewContentListener newContentListener) {
        this.newContentListener = newContentListener;
        // Delivers a count that updateNewContentCount computed while no listener was attached.
        if (hasPendingNewContent && newContentListener != null) {
            newContentListener.onNewContent(newContentCount);
            hasPendingNewContent = false;
        }
    }


    @Override
    public void clearCache() {
        IoUtils.clearCacheDirectory(AdsImageUtils.getShowcaseCacheDir(context));
    }

    @Override
    public void clearLoadedData() {
        // Resets the campaign selection along with the roller. Clearing every preference also
        // removes "version", so the next constructor run writes version 2 again.
        campaignId = -1;
        rollerAds = null;
        SharedPreferences prefs = storage.getPreferences();
        prefs.edit().clear().apply();
        IoUtils.clearCacheDirectory(AdsImageUtils.getShowcaseCacheDir(context));
    }

    public void load(boolean force) {
        MRGSLog.function();
        MRGSIntegrationCheck.getInstance().showcaseLoaded = true;
        // A second call while a load is running is ignored, including its force value.
        if (loadingInProgress) {
            return;
        }
        loadingInProgress = true;
        forceRefresh = force;

        // A missing roller or a forced load always goes to the network.
        if (rollerAds == null || force) {
            loadContent();
        } else {
            // Reload when another campaign is requested or the stored content is outdated
            if (campaignId > -1 &&
                    !String.valueOf(campaignId).equals(rollerAds.getId())) {
                loadContent();
            } else {
                SharedPreferences prefs = storage.getPreferences();
                long timestamp = prefs.getLong("timestamp", 0);
                // A missing timestamp reads as 0, so the elapsed time exceeds the TTL and the
                // content is reloaded.
                long timeSpent = System.currentTimeMillis() - timestamp;
                // For example, content saved two hours ago gives 7,200,000 ms, which is under the
                // TTL, so it is reused.
                if (timeSpent >= CONTENT_TTL_MS) {
                    loadContent();
                } else {
                    // Notify the current set of images is already loaded
                    MRGSLog.vp("MRGSShowcase content already loaded");
                    loadingInProgress = false;
                    if (listeners.size() > 0) {
                        // Listeners are notified directly only when the first images are on disk.
                        // Otherwise the downloads are restarted, and onLoaded reports the result
                        // later.
                        if (canShowContent()) {
                            notifyListenersUpdated(rollerAds);
                        } else {
                            loader.loadCampaigns(rollerAds, AdsImageUtils.getShowcaseCacheDir(context));
                        }
                    }
                    updateNewContentCount();
                }
            }
        }
    }

    @Override
    public void onLoaded(final String id) {
        MRGSLog.vp("MRGSShowcase content loaded");
        // Listeners are only notified once the loader reports completion with no pending tasks. A
        // callback for one file while others are still downloading does nothing.
        if (rollerAds != null && loader.loaded && loader.pendingTasks.size() == 0) {
            ThreadPools.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listeners.size() > 0) {
                        // The roller is recorded as shown only when a listener exists to receive
                        // it, which affects later new-content counts.
                        storage.saveShownRollers(rollerAds);
                        notifyListenersUpdated(rollerAds);
                    }
                }
            });
        }
    }

    @Override
    public void onLoadFailed(final String id, final FileLoader.LoadingStatus status) {
        MRGSLog.error("MRGSShowcase can not load content " + status);
        // Listeners hear onContentCleared on the main thread through ContentClearTask.
        ThreadPools.postToMainThread(new ContentClearTask(this));
    }

    @Override
    public void showContent() {
        MRGSLog.function();
        if (context != null) {
            // Unregistering first keeps the receiver from being registered twice when showContent
            // is called again.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(showCompletedReceiver);
            IntentFilter intentFilter = new IntentFilter("ru.pelraro.mrgservice.showcase.action.SHOW_COMPLETED");
            LocalBroadcastManager.getInstance(context).registerReceiver(showCompletedReceiver, intentFilter);
        }

        // This local shadows the field: the activity starts from the current foreground activity,
        // while the receiver above uses the controller's own context.
        Context context = MRGService.instance().getCurrentActivity();

        if (context != null) {
            // Recording the roller as shown before the activity opens lets later
            // updateNewContentCount calls treat its recipients as seen.
            storage.saveShownRollers(rollerAds);
            MRGSIntegrationCheck.getInstance().showcaseShown = true;
            Intent intent = new Intent(context, ShowcaseActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Reports show completion to the metrics call and to showListener, then unregisters itself
     * after any broadcast it receives.
     */
    public final BroadcastReceiver showCompletedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null &&
                    "ru.pelraro.mrgservice.showcase.action.SHOW_COMPLETED".equals(intent.getAction())) {
                if (rollerAds != null) {
                    // The roller id string is parsed as an integer for the metric.
                    MRGSMetrics.addMetric(-8,
                            1,
                            0,
                            Integer.parseInt(rollerAds.getId()));
                }
                if (showListener != null) {
                    showListener.onShowFinished();
                }
            }
            if (ShowcaseController.this.context != null) {
                LocalBroadcastManager.getInstance(ShowcaseController.this.context).unregisterReceiver(showCompletedReceiver);
            }
        }
    };

    @Override
    public boolean canShowContent() {
        MRGSLog.function();
        if (context == null) {
            return false;
        } else if (loader.loaded && loader.pendingTasks.size() == 0) {
            if (rollerAds != null) {
                // The first three campaigns must have their low quality image on disk
                File cacheDir = AdsImageUtils.getShowcaseCacheDir(context);
                List<AdContent> campaigns = rollerAds.getCampaigns();
                boolean allLoaded = true;
                // Only the first up-to-three campaigns are checked: five campaigns check indexes
                // 0–2, two campaigns check both. An empty campaign list leaves allLoaded true.
                for (AdContent content : campaigns.subList(0, Math.min(campaigns.size(), 3))) {
                    File contentDir = new File(cacheDir, content.id);
                    String imageName = contentDir.exists()
                            ? AdsImageUtils.buildImageFileName(content, AdsImageUtils.QUALITY.LOW)
                            : null;
                    // A missing campaign directory or low-quality image file makes the result
                    // false.
                    allLoaded &= imageName != null && new File(contentDir, imageName).exists();
                }
                if (allLoaded) {
                    return true;
                } else {
                    // A single missing image discards the files of every campaign in the roller,
                    // which also clears loader.loaded.
                    deleteAllContent(rollerAds);
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Queues one request in the transfer buffer; its response and downloads are handled outside
     * this method. Watch history is attached only when it is non-empty.
     */
    public final void loadContent() {
        HistoryPayload rollerPayload = null;
        List<HistoryItem> history = HistoryManager.getInstance().getHistory();
        if (!history.isEmpty()) {
            rollerPayload = new HistoryPayload(history);
        }
        if (campaignId > -1) {
            MRGSLog.vp("MRGSShowcase" + " loadContent with campaignId: " + campaignId);
            int campaign = campaignId;
            MRGSMap params0 = new MRGSMap();
            MRGSMap params1 = new MRGSMap();
            MRGSMap params2 = new MRGSMap();

            // Requests the specific campaign set in campaignId instead of the regular campaign
            // check.
            params0.put("action", "iuas_test_campaign");
            params1.put("iuas_id", campaign);
            params1.put("full_url_supported", 1);
            params1.put("market_url_supported", 1);
            params1.put("md5_header", 1);
            params1.put("roller", 1);
            params1.put("roller_supported", 1);
            params1.put("forceroller", 1);
            if (rollerPayload != null) {
                params1.put("watch_history", rollerPayload.toMap());
            }

            params2.put("showcase", 1);
            params2.put("SEND_NOW", true);
            MRGSMap args = new MRGSMap()
                    .addObject("GET", params0)
                    .addObject("POST", params1)
                    .addObject("SENDING_PARAMS", params2);
            MRGSTransferManager.addToSendingBuffer(args);
        } else {
            MRGSLog.vp("MRGSShowcase" + " loadContent");

            Optional<String> userAgent = UserAgentProvider.getUserAgent(context);
            // An absent user agent becomes the empty string, so the "userAgent" parameter is left
            // out of the request.
            String ua = userAgent.isPresent() ? userAgent.get() : "";
            MRGSMap params0 = new MRGSMap();
            MRGSMap params1 = new MRGSMap();
            MRGSMap params2 = new MRGSMap();

            params0.put("action", "iuas_check_campaign");
            params1.put("userAgentSupported", 1);
            params1.put("full_url_supported", 1);
            params1.put("market_url_supported", 1);
            params1.put("md5_header", 1);
            params1.put("forceroller", 1);
            params1.put("roller_supported", 1);
            if (!SupportUtils.isNullOrEmpty(ua)) {
                params1.put("userAgent", ua);
            }
            if (rollerPayload != null) {
                params1.put("watch_history", rollerPayload.toMap());
            }

            params2.put("showcase", 1);
            params2.put("SEND_NOW", true);
            // Only this regular check request carries DONT_RESEND; the test-campaign request does
            // not.
            params2.put("DONT_RESEND", true);
            MRGSMap args = new MRGSMap()
                    .addObject("GET", params0)
                    .addObject("POST", params1)
                    .addObject("SENDING_PARAMS", params2);
            MRGSTransferManager.addToSendingBuffer(args);
        }
    }

    /**
     * Compares the current roller with the shown-history entry that has the same id and counts new
     * recipient ids. A positive count is delivered on the main thread.
     */
    public final void updateNewContentCount() {
        if (forceRefresh) {
            return;
        }
        if (rollerAds == null) {
            return;
        }

        // Read the roller with the same id from the shown history
        String rollerId = rollerAds.getId();
        AdsResponse shownRollerAds = null;
        if (!SupportUtils.isNullOrEmpty(rollerId)) {
            JSONArray shownArray = null;
            try {
                // A missing history reads as "[]". Malformed JSON is logged, and the roller is
                // then treated as never shown.
                shownArray = new JSONArray(storage.getPreferences().getString("roller_ads_shown", "[]"));
            } catch (JSONException e) {
                MRGSLog.error(RollerStorage.TAG + " readShownRollerAds, failed read history", e);
            }
            if (shownArray != null) {
                JSONObject shownJson = null;
                // Stops at the first entry whose "id" matches. Entries that fail to parse are
                // logged and skipped.
                for (int i = 0; i < shownArray.length() && shownJson == null; i++) {
                    try {
                        JSONObject candidate = shownArray.getJSONObject(i);
                        if (candidate.getString("id").equals(rollerId)) {
                            shownJson = candidate;
                        }
                    } catch (JSONException e) {
                        MRGSLog.error(RollerStorage.TAG + " readShownRollerAds, failed read roller", e);
                    }
                }
                if (shownJson != null) {
                    RollerEntity entity;
                    try {
                        entity = new RollerEntity(shownJson);
                    } catch (JSONException e) {
                        MRGSLog.error(RollerStorage.TAG + " readShownRollerAds, failed parse roller", e);
                        entity = null;
                    }
                    if (entity != null) {
                        // Rebuilds a roller from the stored refs, keeping only the campaign ids
                        // and recipient ids needed for the comparison.
                        shownRollerAds = new AdsResponse();
                        shownRollerAds.adId = entity.id;
                        List<RollerCampaignRef> refs = new ArrayList<>(entity.campaignRefs);
                        shownRollerAds.campaigns = new ArrayList<>(refs.size());
                        for (RollerCampaignRef ref : refs) {
                            AdContent content = new AdContent();
                            content.id = ref.id;
                            content.recipientId = ref.recipientId;
                            shownRollerAds.campaigns.add(content);
                        }
                    }
                }
            }
        }

        Set<Integer> newCampaigns = new HashSet<>();
        // The set counts duplicate recipient ids once: recipients 3, 3 and 7 give 2.
        for (AdContent dto : rollerAds.getCampaigns()) {
            newCampaigns.add(dto.recipientId);
        }

        if (shownRollerAds == null) {
            // With no shown history for this roller, every distinct recipient counts as new.
            newContentCount = newCampaigns.size();
        } else if (!rollerAds.getId().equals(shownRollerAds.getId())) {
            newContentCount = newCampaigns.size();
        } else {
            TreeMap<Integer, AdContent> oldCampaigns = new TreeMap<>();
            for (AdContent dto : shownRollerAds.getCampaigns()) {
                oldCampaigns.put(dto.recipientId, dto);
            }
            int result = 0;
            // For example, current recipients {3,4,7} against shown {3,4} give a count of 1.
            for (Integer id : newCampaigns) {
                if (!oldCampaigns.containsKey(id)) {
                    result++;
                }
            }
            newContentCount = result;
        }

        // A count of zero notifies nobody and leaves any earlier pending flag unchanged.
        if (newContentCount > 0) {
            ThreadPools.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (newContentListener != null) {
                        newContentListener.onNewContent(newContentCount);
                    } else {
                        hasPendingNewContent = true;
                    }
                }
            });
        }
    }

    public final void notifyListenersUpdated(AdsResponse ads) {
        // Iterates over a copy so listeners can unregister during onContentUpdated.
        for (ContentListener l : new ArrayList<>(listeners)) {
            l.onContentUpdated(ads);
        }
    }

    /**
     * Removes files one level deep and then the campaign directory. loader.loaded is cleared as
     * soon as any file is removed.
     */
    public final void deleteContent(AdContent content) {
        if (context != null) {
            File cacheDir = AdsImageUtils.getShowcaseCacheDir(context);
            String contentPath = new File(cacheDir, content.id).getAbsolutePath();
            File contentDir = new File(contentPath);
            // A missing directory is only logged. Subdirectories are not emptied, so the final
            // directory delete can fail and report false.
            if (contentDir.exists() && contentDir.isDirectory()) {
                File[] files = contentDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.exists() && file.delete()) {
                            // Clearing this flag makes canShowContent and onLoaded treat the
                            // content as not loaded until the loader sets it again.
                            loader.loaded = false;
                            MRGSLog.vp("CampaignLoader content deleted at path " + file.getAbsolutePath());
                        } else {
                            MRGSLog.vp("CampaignLoader con not deleted at path " + file.getAbsolutePath());
                        }
                    }
                }
                boolean deleted = contentDir.delete();
                MRGSLog.vp("CampaignLoader delete content(id: " + content.id + ") success: " + deleted);
            } else {
                MRGSLog.error("CampaignLoader Can not delete content. No file at path " + cacheDir.getAbsolutePath());
            }
        }
    }

    /**
     * Deletes the cached files of every campaign in the given roller; canShowContent calls it when
     * one image is missing.
     */
    public final void deleteAllContent(AdsResponse ads) {
        for (AdContent content : ads.getCampaigns()) {
            deleteContent(content);
        }
    }

    /**
     * Static so ContentClearTask can run it on the main thread; the listener list is copied so
     * listeners can change it during callbacks.
     */
    public static void notifyContentCleared(ShowcaseController controller) {
        for (ContentListener listener : new ArrayList<>(controller.listeners)) {
            listener.onContentCleared();
        }
    }

    /**
     * Receives a full roller after its images are ready, or a clear event after a download fails.
     */
    public interface ContentListener {
        void onContentUpdated(AdsResponse ads);

        void onContentCleared();
    }
}
