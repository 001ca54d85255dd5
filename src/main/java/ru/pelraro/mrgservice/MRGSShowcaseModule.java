/*
 * Connects the showcase controller to the service's transfer manager. handleOpenUrl stores the
 * controller and registers this module for two transfer keys. uploadFinished parses the showcase
 * response, reconciles it with the cached slider, saves it to preferences and starts loading
 * campaign images; uploadFailed clears the loading flag and notifies on the main thread. onResume
 * triggers a single load once the controller is set, and both upload callbacks handle only
 * transfers whose sending params carry a showcase entry.
 */
package ru.pelraro.mrgservice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import ru.pelraro.mrgservice.showcase.MRGSShowcase;
import ru.pelraro.mrgservice.showcase.internal.utils.AdsImageUtils;

import app.service.ThreadPools;
import app.showcase.ContentClearTask;
import app.showcase.ShowcaseController;
import app.banner.content.AdContent;
import app.banner.content.AdsResponse;
import app.showcase.ads.roller.RollerStorage;

public class MRGSShowcaseModule extends MRGSAdapterModule implements MRGSTransferManager.TransferListener
{

	public ShowcaseController showcase;

	/**
	 * Set after the first load, so later resumes don't reload the showcase.
	 */
	public boolean shownOnce = false;

	@Override
	public void onResume(Activity activity)
	{
		// Skipped until handleOpenUrl has set the controller; the first resume after that runs
		// exactly one load.
		if (showcase != null && !shownOnce)
		{
			showcase.load(false);
			shownOnce = true;
		}
	}

	@Override
	public boolean handleOpenUrl(MRGService service, Bundle params, Bundle setupParams)
	{
		MRGSIntegrationCheck.getInstance().showcaseIntegrated = true;
		showcase = ((ShowcaseController) MRGSShowcase.getInstance());
		// Register transfer manager for url
		service.registerTransferManagerDelegate("iuas_check_campaign", this);
		service.registerTransferManagerDelegate("iuas_test_campaign", this);
		return true;
	}

	@Override
	public String getVersion()
	{
		return "4.13.0:11332";
	}

	@Override
	public String getName()
	{
		return "MRGSShowcaseModule";
	}

	/**
	 * Looks up showcase under the SENDING_PARAMS path; both upload callbacks return early when it
	 * is missing.
	 */
	public final boolean hasSendingParams(@Nullable MRGSMap sendingParams)
	{
		return sendingParams != null && sendingParams.getFromPath("SENDING_PARAMS", "showcase") != null;
	}

	@Override
	public void uploadFailed(@Nullable MRGSMap params, String status, @Nullable MRGSMap sendingParams)
	{
		if (!hasSendingParams(sendingParams))
		{
			return;
		}

		if (null != showcase)
		{
			MRGSLog.vp("MRGSShowcase onRequestFailure, cause: " + status);
			// Clears the loading flag, then tells the listeners (the showcase screen shows its error
			// dialog) on the main thread, as the controller's own load failure does.
			showcase.loadingInProgress = false;
			ThreadPools.postToMainThread(new ContentClearTask(showcase));
		}
	}

	@Override
	public void uploadFinished(String response, @Nullable MRGSMap sendingParams)
	{
		if (!hasSendingParams(sendingParams))
		{
			return;
		}
		// A body that doesn't parse, or has no response key, is routed to uploadFailed with the
		// same sending params.
		MRGSMap responseMap = MRGSJson.mapWithString(response);
		if (responseMap != null && responseMap.containsKey("response"))
		{
			if (null != showcase)
			{
				Object object = responseMap.get("response");
				// A response value that isn't a map is left unprocessed, and the loading flag is
				// not changed.
				if (object instanceof MRGSMap) {
					MRGSMap adsResponse = (MRGSMap) object;
					showcase.loadingInProgress = false;
					AdsResponse slider = AdsResponse.fromMap(adsResponse);
					AdsResponse currentSlider = showcase.rollerAds;
					// With no cached slider, nothing is deleted and the new slider is simply
					// stored.
					if (currentSlider != null)
					{
						if (!currentSlider.getId().equals(slider.getId()))
						{
							// A different slider arrived: drop the cached one and the old slider's files
							showcase.storage.getPreferences().edit().remove("roller_ads").remove("timestamp").apply();
							MRGSLog.function();
							if (showcase.rollerAds != null)
							{
								MRGSLog.vp("MRGSShowcase" + " sliderComplete id: " + showcase.rollerAds.getId());
								showcase.deleteAllContent(showcase.rollerAds);
								showcase.rollerAds = null;
							}
						}
						else
						{
							// Same slider: remove campaigns that are no longer in the response
							HashSet<Object> campaignIds = new HashSet<>();
							for (AdContent campaign : slider.getCampaigns())
							{
								campaignIds.add(campaign.id);
							}
							// Example: cached campaigns a, b, c and a response with b, c, d delete
							// only a; d is handled by the loadCampaigns call below.
							ArrayList<AdContent> removedCampaigns = new ArrayList<>();
							for (AdContent campaign : currentSlider.getCampaigns())
							{
								if (!campaignIds.contains(campaign.id))
								{
									removedCampaigns.add(campaign);
								}
							}
							// Removals are collected first and deleted in a second pass, so
							// deleteContent is not called while the cached list is being iterated.
							for (AdContent campaign : removedCampaigns)
							{
								showcase.deleteContent(campaign);
							}
						}
					}
					// Replaced only after cleanup, because both branches above read the old slider
					// through showcase.rollerAds.
					showcase.rollerAds = slider;
					MRGSLog.vp("MRGSShowcase" + " processContent for slider id: " + slider.getId());

					RollerStorage storage = showcase.storage;
					// Rebuilds the slider as a map for the preferences cache; the id is written
					// only when present.
					MRGSMap content = new MRGSMap();
					String sliderId = slider.adId;
					if (sliderId != null)
					{
						content.put("id", sliderId);
					}
					content.put("click_time", String.valueOf(slider.clickTime));
					content.put("skip_time", String.valueOf(slider.skipTime));
					if (slider.campaigns.size() > 0)
					{
						MRGSList campaigns = new MRGSList(slider.campaigns.size());
						for (AdContent campaign : slider.campaigns)
						{
							MRGSMap campaignMap = new MRGSMap();
							campaignMap.put("id", campaign.id);
							campaignMap.put("link", campaign.link);
							campaignMap.put("recipient_id", campaign.recipientId);
							campaignMap.put("creative_file", campaign.creativeFile);
							campaignMap.put("creative_file_hash", campaign.creativeFileHash);
							String creativeFile800 = campaign.creativeFile800;
							// Each resolution variant is stored only when both its file and its
							// hash are present, so a cached entry never has a file without its
							// hash.
							if (creativeFile800 != null && campaign.creativeFileHash800 != null)
							{
								campaignMap.put("creative_file_800", creativeFile800);
								campaignMap.put("creative_file_hash_800", campaign.creativeFileHash800);
							}
							String creativeFile1200 = campaign.creativeFile1200;
							if (creativeFile1200 != null && campaign.creativeFileHash1200 != null)
							{
								campaignMap.put("creative_file_1200", creativeFile1200);
								campaignMap.put("creative_file_hash_1200", campaign.creativeFileHash1200);
							}
							String creativeFile1920 = campaign.creativeFile1920;
							if (creativeFile1920 != null && campaign.creativeFileHash1920 != null)
							{
								campaignMap.put("creative_file_1920", creativeFile1920);
								campaignMap.put("creative_file_hash_1920", campaign.creativeFileHash1920);
							}
							String creativeFile2400 = campaign.creativeFile2400;
							if (creativeFile2400 != null && campaign.creativeFileHash2400 != null)
							{
								campaignMap.put("creative_file_2400", creativeFile2400);
								campaignMap.put("creative_file_hash_2400", campaign.creativeFileHash2400);
							}
							campaigns.add(campaignMap);
						}
						content.put("campaigns", campaigns);
					}
					// The JSON string and a millisecond timestamp are saved together under
					// roller_ads and timestamp, the same keys removed when a different slider
					// arrives.
					storage.getPreferences().edit().putString("roller_ads", content.asJsonString())
							.putLong("timestamp", System.currentTimeMillis()).apply();

					Context context = showcase.context;
					// Images are fetched into the showcase cache directory only when the
					// controller has a context; the new-content count is updated in either case.
					if (context != null)
					{
						File imagesDirectory = AdsImageUtils.getShowcaseCacheDir(context);
						showcase.loader.loadCampaigns(slider, imagesDirectory);
					}
					showcase.updateNewContentCount();
				}
			}
		}
		else
		{
			uploadFailed(null, "Response is null", sendingParams);
		}
	}

}
