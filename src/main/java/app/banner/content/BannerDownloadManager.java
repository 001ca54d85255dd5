/*
 * Downloads campaign image files into a per-campaign folder under the cache directory and reports
 * each result through its DownloadCallback. Each campaign id has at most one pending
 * ContentDownloadTask at a time. That task removes its entry and calls back when it finishes on
 * the main thread. All instances share one pool of three worker threads.
 */
package app.banner.content;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.showcase.internal.data.FileLoader;
import ru.pelraro.mrgservice.showcase.internal.utils.AdsImageUtils;
import lib.core.service.showcase.data.model.AdImage;

import support.util.SupportUtils;

/**
 * Класс отвечает за скачивание файлов с информацией по рекламной компании
 */
public class BannerDownloadManager implements DownloadOwner
{
	private static final Executor SHARED_EXECUTOR = Executors.newFixedThreadPool(3);
	public final Executor executor = SHARED_EXECUTOR;
	public final TreeMap<String, ContentDownloadTask> pendingTasks = new TreeMap<>();
	
	public final DownloadCallback callback;
	/**
	 * Cleared at the start of every load and set by a successful task or an empty campaign list;
	 * failed tasks leave it unchanged.
	 */
	public boolean loaded;
	
	public BannerDownloadManager(DownloadCallback callback)
	{
		this.callback = callback;
	}
	
	/**
	 * Загрузить информацию рекламной компании, если нет ошибок, то вызовет {@link DownloadCallback#onLoaded(String)},
	 * иначе {@link DownloadCallback#onLoadFailed(String, FileLoader.LoadingStatus)}
	 */
	public void load(AdContent campaign, File cacheDir, AdsImageUtils.QUALITY quality)
	{
		loaded = false;
		String fileName = AdsImageUtils.buildImageFileName(campaign, quality);
		if (SupportUtils.isNullOrEmpty(fileName)) {
			loaded = false;
			callback.onLoadFailed(campaign.id, FileLoader.LoadingStatus.INVALID_REQUEST);
			return;
		}
		
		MRGSLog.function();
		
		fileName = AdsImageUtils.buildImageFileName(campaign, quality);
		// Files are stored as cacheDir/<campaign id>/<image file name>, and mkdirs does nothing
		// harmful when the folder already exists.
		File campaignDir = new File(cacheDir, campaign.id);
		campaignDir.mkdirs();
		
		List<DownloadItem> downloadItems = new ArrayList<>();
		if (fileName != null) {
			AdImage link = AdsImageUtils.selectSuitableImage(campaign, quality);
			File dest = new File(campaignDir, fileName);
			downloadItems.add(new DownloadItem(link.url, dest, link.hash));
		}
		
		ContentDownloadTask runningDownload = new ContentDownloadTask(campaign.id, downloadItems, this);
		// A second request for a campaign whose task is still pending is dropped, even if it asks
		// for another quality; the key is removed in onPostExecute.
		if (!pendingTasks.containsKey(campaign.id)) {
			pendingTasks.put(campaign.id, runningDownload);
			runningDownload.executeOnExecutor(executor);
		}
	}

	/**
	 * Загрузить информацию рекламных компаний, если нет ошибок, то вызовет {@link DownloadCallback#onLoaded(String)},
	 * иначе {@link DownloadCallback#onLoadFailed(String, FileLoader.LoadingStatus)}
	 */
	public void loadCampaigns(AdsResponse campaigns, File cacheDir)
	{
		List<AdContent> list = campaigns.getCampaigns();
		if (!list.isEmpty()) {
			// Only the first three campaigns are preloaded, in low quality; with five campaigns,
			// min(5, 3) gives three loads.
			for (AdContent campaign : list.subList(0, Math.min(list.size(), 3))) {
				load(campaign, cacheDir, AdsImageUtils.QUALITY.LOW);
			}
		} else {
			loaded = true;
			// With no campaigns there is nothing to download, so success is reported at once with
			// an empty id.
			callback.onLoaded("");
		}
	}
	
	/**
	 * Интерфейс о состоянии загрузки информации рекламных компаний
	 */
	public interface DownloadCallback
	{
		void onLoaded(String campaignId);
		
		void onLoadFailed(String campaignId, FileLoader.LoadingStatus status);
	}
}
