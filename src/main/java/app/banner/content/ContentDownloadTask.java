/*
 * Works on a background thread to make sure each listed file is present and matches its MD5 hash,
 * downloading it when it is missing, stale or cannot be checked. The hash used comes from the
 * server's ETag when that header holds a valid MD5, and otherwise from the item's stored hash.
 * Items are handled in order, and the first failed download or mismatch after a download stops the
 * loop. The final status goes back on the main thread to the owning BannerDownloadManager.
 */
package app.banner.content;

import android.os.AsyncTask;
import android.util.Patterns;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Pattern;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMetrics;
import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.showcase.internal.data.FileLoader;

import app.service.MrgsUtils;
import app.service.ServerUrls;
import support.util.SupportUtils;

/**
 * Скачивание файлов для рекламной компании
 */
public class ContentDownloadTask extends AsyncTask<Void, Void, FileLoader.LoadingStatus>
{
	public static final String TAG = ContentDownloadTask.class.getSimpleName();
	
	final public List<DownloadItem> downloads;
	final public String campaignId;
	final public DownloadOwner callback;
	/**
	 * Shared across items, so it keeps the value from the most recent readEtag call.
	 */
	public String etagHash = null;
	
	public ContentDownloadTask(String campaignId, List<DownloadItem> downloads, DownloadOwner callback)
	{
		this.downloads = downloads;
		this.campaignId = campaignId;
		this.callback = callback;
	}
	
	public final void downloadToFile(HttpURLConnection urlConnection, File targetFile) throws IOException
	{
		// Creates the campaign folder if needed; an existing file is overwritten from its start.
		targetFile.getParentFile().mkdirs();
		OutputStream out = new BufferedOutputStream(new FileOutputStream(targetFile));
		try {
			InputStream in = urlConnection.getInputStream();
			try {
				SupportUtils.copyStream(in, out);
				out.flush();
			} finally {
				in.close();
			}
		} finally {
			out.close();
		}
	}
	
	public void readEtag(HttpURLConnection urlConnection)
	{
		String etagHeader = urlConnection.getHeaderField("ETag");
		if (SupportUtils.isNotEmpty(etagHeader)) {
			MRGSLog.vp(TAG + " ETag: " + etagHeader);
			// A quoted 34-character header yields its inner 32 characters. A header made of a
			// single quote gives bounds 1 and 0, so substring throws and hash stays null.
			int lowBounds = 0;
			int topBounds = etagHeader.length();
			if (etagHeader.startsWith("\"")) lowBounds++;
			if (etagHeader.endsWith("\"")) topBounds--;
			String hash = null;
			try {
				hash = etagHeader.substring(lowBounds, topBounds);
			} catch (IndexOutOfBoundsException ex) {
				MRGSLog.vp(TAG + " hash substring failed: " + etagHeader);
			}
			
			boolean hashNotEmpty = SupportUtils.isNotEmpty(hash);
			// Only 32 hex characters count as an MD5. A weak ETag such as W/"..." keeps its
			// prefix, fails the pattern and clears etagHash.
			boolean hashMatch = hashNotEmpty && Pattern.matches("[a-fA-F0-9]+", hash);
			boolean hashLength = hashMatch && hash.length() == 32; /// md5 always is 32 chars
			if (hashLength) {
				etagHash = hash;
				MRGSLog.vp(TAG + " hash from ETag: " + etagHash);
			} else {
				etagHash = null;
				MRGSLog.vp(TAG + " ETag is broken: " + hash);
			}
		} else {
			etagHash = null;
			MRGSLog.vp(TAG + " cannot extract hash cause ETag is null");
		}
	}
	
	public final HttpURLConnection openConnection(String link) throws IOException
	{
		URL mrgAdUrl;
		// Full web URLs are used as given; anything else is treated as a path and prefixed with
		// the service host's base URL.
		if (Patterns.WEB_URL.matcher(link).matches()) {
			mrgAdUrl = new URL(link);
		} else {
			mrgAdUrl = new URL(MRGService.getMRGSHost().getBaseUrl() + link);
		}
		
		return (HttpURLConnection) mrgAdUrl.openConnection();
	}
	
	/**
	 * For each item: if the file exists, a HEAD request fetches the ETag and the file's MD5 is
	 * compared. A match moves on to the next item; otherwise the file is downloaded and checked again.
	 */
	@Override
	public FileLoader.LoadingStatus doInBackground(Void[] params)
	{
		HttpURLConnection urlConnection;
		FileLoader.LoadingStatus status = FileLoader.LoadingStatus.OK; /// by default is ok
		for (DownloadItem item : downloads) {
			String fileLink = item.link;
			File targetFile = item.file;
			String expectedHash = item.hash;
			try {
				/// advert peace file found, check connection and hash server
				if (targetFile.exists()) {
					urlConnection = openConnection(fileLink);
					urlConnection.setRequestMethod("HEAD");
					MRGSLog.vp(TAG + " request hash by url: " + urlConnection.getURL());
					
					int response = urlConnection.getResponseCode();
					if (response == HttpURLConnection.HTTP_OK) {
						readEtag(urlConnection);
						
						String currentFileHash = MrgsUtils.fileMd5Safe(targetFile.getAbsolutePath());
						// The ETag hash from this response takes precedence; the item's stored
						// hash is used only when the ETag was missing or invalid.
						String hashToFileCompare = SupportUtils.isNotEmpty(etagHash) ? etagHash : expectedHash;
						/// hash not matches server or etag hash
						if (!currentFileHash.equals(hashToFileCompare)) {
							status = FileLoader.LoadingStatus.BROKEN_FILE;
							MRGSMetrics.addMetric(-11, 1, 0, Integer.parseInt(campaignId));
							MRGSLog.vp(TAG + " advert file broken cause hash file not equals");
						} else {
							status = FileLoader.LoadingStatus.OK;
							MRGSLog.vp(TAG + " skip download advert cause it's already downloaded and hash file equals");
						}
					} else {
						status = FileLoader.LoadingStatus.INVALID_REQUEST;
						MRGSLog.vp(TAG + " cannot download hash cause: " + urlConnection.getResponseMessage());
					}
					/// advert peace file not found, download from server
				} else {
					// This status only sends a missing file to the download step below, which
					// replaces it.
					status = FileLoader.LoadingStatus.BROKEN_FILE;
					MRGSLog.vp(TAG + " advert not exist for link: " + fileLink + " at path " + targetFile.getAbsolutePath());
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// Caught before IOException, which it extends, so it maps to STORAGE_ERROR while
				// other I/O failures map to NO_CONNECTION.
				status = FileLoader.LoadingStatus.STORAGE_ERROR;
			} catch (IOException e) {
				e.printStackTrace();
				status = FileLoader.LoadingStatus.NO_CONNECTION;
			}
			
			// A valid file needs no download, so the loop moves on to the next item.
			if (status == FileLoader.LoadingStatus.OK) continue; /// file is valid, check the next one
			
			/// download the file, if it is broken
			try {
				MRGSLog.vp(TAG + " saving content from url: " + fileLink + " at path " + targetFile.getAbsolutePath());
				urlConnection = openConnection(fileLink);
				int response = urlConnection.getResponseCode();
				if (response == HttpURLConnection.HTTP_OK) {
					// The ETag of the GET response replaces any value read during the HEAD check.
					readEtag(urlConnection);
					downloadToFile(urlConnection, targetFile);
					MRGSLog.vp(TAG + " saved content from url: " + urlConnection.getURL() + " at path " + targetFile.getAbsolutePath());
					status = FileLoader.LoadingStatus.OK;
				} else {
					MRGSLog.vp(TAG + " cannot download file cause: " + urlConnection.getResponseMessage());
					status = FileLoader.LoadingStatus.INVALID_REQUEST;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				status = FileLoader.LoadingStatus.STORAGE_ERROR;
			} catch (IOException e) {
				e.printStackTrace();
				status = FileLoader.LoadingStatus.NO_CONNECTION;
			}
			
			if (status != FileLoader.LoadingStatus.OK) break; /// do not download other files, if something broken
			
			/// compare this downloaded file with hash server or etag
			String hashToFileCompare = SupportUtils.isNotEmpty(etagHash) ? etagHash : item.hash;
			String currentFileHash = MrgsUtils.fileMd5Safe(item.file.getAbsolutePath());
			if (!currentFileHash.equals(hashToFileCompare)) {
				status = FileLoader.LoadingStatus.BROKEN_FILE;
				MRGSMetrics.addMetric(-11, 1, 0, Integer.parseInt(campaignId));
				MRGSLog.vp(TAG + " advert file broken cause hash file not equals");
				break;
			}
		}
		
		return status;
	}
	
	@Override
	public void onPostExecute(FileLoader.LoadingStatus status)
	{
		if (callback != null) {
			// Runs on the main thread; the pending entry is removed in both branches, so the
			// campaign can be requested again.
			if (status == FileLoader.LoadingStatus.OK) {
				((BannerDownloadManager)callback).loaded = true;
				((BannerDownloadManager)callback).pendingTasks.remove(campaignId);
				((BannerDownloadManager)callback).callback.onLoaded(campaignId);
			} else {
				((BannerDownloadManager)callback).pendingTasks.remove(campaignId);
				((BannerDownloadManager)callback).callback.onLoadFailed(campaignId, status);
			}
		}
	}
}
