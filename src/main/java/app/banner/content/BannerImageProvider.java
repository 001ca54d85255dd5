/*
 * Connects banner binding to two background paths. One decodes cached image files into an LRU
 * bitmap cache; the other downloads missing files through its own BannerDownloadManager. Download
 * results come back through DownloadCallback: a success rebinds the matching item, and a broken or
 * invalid file removes the campaign from the list. Both paths reach the adapter only through the
 * listener, which must be a BannerAdapter.
 */
package app.banner.content;

import android.graphics.Bitmap;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.showcase.internal.data.FileLoader;

import app.gallery.loader.BitmapLoadTask;
import app.gallery.loader.Cancellable;
import androidx.collection.SparseArrayCompat;
import androidx.collection.LruCache;

/**
 * Реализует загрузку картинок
 */
public class BannerImageProvider implements app.gallery.loader.ImageLoadListener, BannerDownloadManager.DownloadCallback
{
	public final static String TAG = "d";
	public final AdsResponse campaigns;
	public final File cacheDir;
	/**
	 * The decode progress (0-50) of each position's image, as BitmapLoadTask reports it. Sized
	 * to the campaign count at construction.
	 */
	public final SparseArrayCompat<Integer> positions;
	/**
	 * Static, so decodes from every provider share the same three threads.
	 */
	private static final Executor SHARED_LOAD_EXECUTOR = Executors.newFixedThreadPool(3);
	public final Executor loadImageExecutor = SHARED_LOAD_EXECUTOR;
	/**
	 * Keyed by absolute file path, so each file is decoded by at most one task started here.
	 */
	public final HashMap<String, Cancellable> loadImageTasks = new HashMap<>();
	/**
	 * Uses the default entry size of one, so it holds up to ten bitmaps, keyed by absolute file
	 * path.
	 */
	public final LruCache<String, Bitmap> bitmapCache = new LruCache<>(10);
	public AdapterListener listener;
	public final BannerDownloadManager downloader;
	
	public BannerImageProvider(AdsResponse campaigns, File cacheDir)
	{
		downloader = new BannerDownloadManager(this);
		this.campaigns = campaigns;
		this.cacheDir = cacheDir;
		this.positions = new SparseArrayCompat<>(campaigns.getCampaignCount());
	}
	
	@Override
	public void onLoaded(final String campaignId)
	{
		if (listener != null) {
			List<AdContent> list = campaigns.getCampaigns();
			int position = -1;
			// A linear scan by id; if the campaign is no longer in the list, no item is refreshed.
			for (int i = 0; i < campaigns.getCampaignCount(); i++) {
				if (campaignId.equals(list.get(i).id)) {
					position = i;
					break;
				}
			}
			if (position >= 0) {
				((BannerAdapter) listener).notifyItemChanged(position);
			}
		}
	}
	
	@Override
	public void onLoadFailed(String campaignId, FileLoader.LoadingStatus cause)
	{
		MRGSLog.vp(TAG + " onContentLoadingFailed campaignId: " + campaignId + ", cause: " + cause.name());
		if (listener == null) return;
		
		// Only broken files and invalid links remove the campaign; other statuses, such as no
		// connection, are just logged and the item keeps its placeholder.
		if (cause == FileLoader.LoadingStatus.BROKEN_FILE || cause == FileLoader.LoadingStatus.INVALID_LINK) {
			List<AdContent> items = campaigns.getCampaigns();
			int position = -1;
			for (int i = 0; i < campaigns.getCampaignCount(); i++) {
				if (campaignId.equals(items.get(i).id)) {
					position = i;
					break;
				}
			}
			
			if (position >= 0) {
				// The removed campaign is passed on so the adapter can log its id and record the
				// metric.
				AdContent campaign = campaigns.campaigns.remove(position);
				((BannerAdapter) listener).onCampaignLoadFailed(campaign, "cannot load file");
			}
		}
	}
	
	public final void startImageLoad(File file, int parentWidth, int parentHeight, int position)
	{
		if (loadImageTasks.get(file.getAbsolutePath()) == null) {
			BitmapLoadTask loadTask = new BitmapLoadTask(file, parentWidth, parentHeight, position, null);
			loadImageTasks.put(file.getAbsolutePath(), loadTask);
			loadTask.listener = this;
			loadTask.executeOnExecutor(loadImageExecutor);
		}
	}
	
	/**
	 * Listener элемента адаптера
	 */
	public interface AdapterListener
	{
	
	}
}
