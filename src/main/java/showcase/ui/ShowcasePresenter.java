/*
 * Drives the showcase: it receives loaded ad collections from the tracker, builds the banner
 * adapter, records history, sends analytics events and closes the showcase. onContentUpdated
 * either shows an empty-collection dialog or installs a BannerAdapter, saves the collection in
 * roller history, sends a roller view event and marks page 0 viewed; onContentCleared offers retry
 * or cancel. markPositionViewed, called here and by PagingSnapHelper, reports each position at
 * most once over the presenter's lifetime. finishShowcase broadcasts completion and finishes the
 * activity, and acts only on its first call.
 */
package showcase.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.Window;
import android.view.WindowManager;

import com.my.mygamesapp.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.service.Optional;
import app.showcase.ShowcaseController;
import lib.client.sdk.showcase.WindowUtils;
import app.banner.adapter.ClickAwareAdapter;
import app.banner.content.AdContent;
import app.banner.content.AdsResponse;
import app.banner.content.BannerAdapter;
import app.banner.content.BannerImageProvider;
import ads.events.AdsClickReporter;
import app.showcase.history.HistoryManager;
import app.showcase.history.HistoryStorage;
import app.showcase.history.HistoryStore;
import app.showcase.history.ServerTimeSupplier;
import app.gallery.loader.UserAgentProvider;
import support.util.SupportUtils;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSTransferManager;
import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.showcase.internal.history.HistoryItem;
import ru.pelraro.mrgservice.showcase.internal.ui.view.MRGSScrollBarView;
import ru.pelraro.mrgservice.showcase.internal.utils.AdsImageUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ShowcasePresenter implements ShowcaseContract, ClickAwareAdapter.AdapterDataSource, ShowcaseController.ContentListener
{
	public static final String TAG="j";
	
	/**
	 * Null from onDestroyView until the fragment attaches again; onContentUpdated,
	 * onContentCleared and finishShowcase check it before touching the UI.
	 */
	public ShowcaseHost view;
	public final ShowcaseController tracker;
	public AdsResponse currentCollection;
	public BannerAdapter adapter;
	/** Cleared by a banner click so the store link opens once; set again when the showcase resumes. */
	public boolean clickEnabled;
	/**
	 * Guard for finishShowcase; it is never reset, so a presenter closes only once.
	 */
	public boolean closed=false;
	
	/**
	 * Positions already reported as viewed, so swiping back to a page sends no second event.
	 */
	public final SparseBooleanArray viewedPositions=new SparseBooleanArray();
	/**
	 * One reporter per campaign id, reused on later views and clicks.
	 */
	public final HashMap<String, AdsClickReporter> campaignCache=new HashMap<>();
	
	//-----------------------------------------------------------------------------------------------------------------
	public ShowcasePresenter(ShowcaseHost view, ShowcaseController tracker)
	{
		this.view=view;
		this.tracker=tracker;
		
		((ShowcaseFragment)view).presenter=this;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	@Override
	public void onContentUpdated(AdsResponse collection)
	{
		// An empty collection stops here: currentCollection and adapter keep their old values and
		// no history or events are recorded.
		if (collection.getCampaignCount()==0)
		{
			if (view!=null)
			{
				ShowcaseFragment fragment=(ShowcaseFragment)view;
				FragmentActivity activity=fragment.requireActivity();
				
				AlertDialog.Builder builder=new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog_Alert);
				builder.setTitle(R.string.mrgs_showcase_collections_empty_title);
				builder.setMessage(R.string.mrgs_showcase_collections_empty_desc);
				builder.setCancelable(false);
				builder.setPositiveButton(android.R.string.ok, new EmptyDialogOkListener(fragment));
				Dialog dialog=builder.create();
				
				Window w=dialog.getWindow();
				if (w!=null)
				{
					// The dialog window is made non-focusable before WindowUtils applies its own
					// flags, and is shown afterwards.
					w.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
					WindowUtils.applyWindowFlags(w);
				}
				dialog.show();
			}
			return;
		}
		
		currentCollection=collection;
		
		File showcaseCacheDir=AdsImageUtils.getShowcaseCacheDir(MRGService.getAppContext());
		
		BannerImageProvider imageProvider=new BannerImageProvider(currentCollection, showcaseCacheDir);
		
		Context appContext=MRGService.getAppContext();
		// requireNonNull throws a NullPointerException here if tracker is null, before the adapter
		// is built.
		Objects.requireNonNull(tracker);
		this.adapter=new BannerAdapter(appContext, imageProvider, false);
		// The adapter takes its data-source callbacks from this presenter.
		this.adapter.source=this;
		
		String collectionId=currentCollection.getId();
		
		// bookmark collection as displayed only after load success
		MRGSLog.function();
		HistoryManager hm=HistoryManager.getInstance();
		// Locks the shared HistoryManager, which markPositionViewed also locks. Remove-then-put
		// replaces any older entry for this id with one stamped with the current server time, and
		// the whole history is then saved.
		synchronized (hm)
		{
			HistoryItem.CampaignType type=HistoryItem.CampaignType.ROLLER;
			int serverTime=(Integer)((ServerTimeSupplier)hm.timeSupplier).get();
			HistoryItem item=new HistoryItem(collectionId, type, serverTime);
			hm.rollerHistory.remove(collectionId);
			hm.rollerHistory.put(collectionId, item);
			HistoryStore<List<HistoryItem>> storage=hm.storage;
			List<HistoryItem> items=hm.getHistory();
			((HistoryStorage)storage).save(items);
		}
		
		// send roller view event
		HashMap<Object, Object> getParams=new MRGSMap();
		HashMap<Object, Object> postParams=new MRGSMap();
		HashMap<Object, Object> sendingParams=new MRGSMap();
		
		getParams.put("action", "iuas_show_roller");
		postParams.put("roller_id", collectionId);
		
		MRGSTransferManager.addToSendingBuffer(new MRGSMap()
			.addObject("GET", getParams)
			.addObject("POST", postParams)
			.addObject("SENDING_PARAMS", sendingParams)
		);
		
		// set first item as viewed
		markPositionViewed(0);
		
		// attach adapter to view
		if (view!=null)
		{
			ShowcaseFragment fragment=(ShowcaseFragment)view;
			// Replaces the placeholder adapter set in onViewCreated.
			fragment.recyclerView.setAdapter(adapter);
			
			MRGSScrollBarView scrollBar=fragment.scrollBar;
			// When the scroll bar holds a reattach task, it is run and the bar redrawn so it
			// reflects the new adapter.
			Runnable refresh=scrollBar.reattachTask;
			if (refresh!=null)
			{
				refresh.run();
				scrollBar.invalidate();
			}
		}
	}
	
	@Override
	public void onContentCleared()
	{
		MRGSLog.vp(TAG+" onAdvertisingLoadingError, close showcase.");
		
		if (view!=null)
		{
			ShowcaseFragment fragment=(ShowcaseFragment)view;
			AlertDialog.Builder builder=new AlertDialog.Builder(fragment.requireActivity(), R.style.Theme_AppCompat_Dialog_Alert);
			builder.setTitle(R.string.mrgs_showcase_collections_error_title);
			builder.setMessage(R.string.mrgs_showcase_collections_error_desc);
			builder.setCancelable(false);
			// Retry starts a reload through ErrorRetryListener; cancel closes the showcase through
			// ErrorCancelListener.
			builder.setPositiveButton(R.string.mrgs_showcase_collections_error_ok, new ErrorRetryListener(fragment));
			builder.setNegativeButton(R.string.mrgs_showcase_collections_error_cancel, new ErrorCancelListener(fragment));
			Dialog dialog=builder.create();
			
			Window w=dialog.getWindow();
			if (w!=null)
			{
				w.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				WindowUtils.applyWindowFlags(w);
			}
			dialog.show();
		}
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public final AdsClickReporter getCampaign(AdContent localCampaign)
	{
		// Looks up by campaign id, so a second AdContent with the same id gets the reporter built
		// for the first.
		AdsClickReporter campaign=campaignCache.get(localCampaign.id);
		if (campaign==null)
		{
			campaign=new AdsClickReporter(localCampaign);
			campaignCache.put(localCampaign.id, campaign);
		}
		return campaign;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public final void markPositionViewed(int position)
	{
		if (currentCollection!=null)
		{
			List<AdContent> portals=currentCollection.getCampaigns();
			// Already-viewed positions and positions past the end of the campaign list (5 in a
			// 5-item list) are skipped without being recorded, so no event is sent.
			if (!viewedPositions.get(position, false))
			{
				if (position<portals.size())
				{
					viewedPositions.put(position, true);
					
					Context appContext=MRGService.getAppContext();
					AdsClickReporter cp=getCampaign(portals.get(position));
					String collectionId=currentCollection.getId();
					
					// send campaign view event
					MRGSLog.d("AdsEvents sendCampaignShowAction " + collectionId);
					HistoryManager hm=HistoryManager.getInstance();
					AdContent campaign=cp.campaign;
					synchronized (hm)
					{
						// Marks the campaign shown under the same lock used for roller history.
						hm.markShown(campaign.id);
					}
					
					String campaignId=cp.campaign.id;
					// Wrapping the id lets a null collection id through, and roller_id is then
					// simply left out of the event.
					Optional collectionValue=Optional.ofNullable(collectionId);
					Optional userAgentValue=UserAgentProvider.getUserAgent(appContext);
					String userAgent=(String)(userAgentValue.isPresent() ? userAgentValue.get() : "");
					
					HashMap<Object, Object> getParams=new MRGSMap();
					HashMap<Object, Object> postParams=new MRGSMap();
					HashMap<Object, Object> sendingParams=new MRGSMap();
					
					getParams.put("action", "iuas_show_campaign");
					postParams.put("campaign_id", campaignId);
					
					if (collectionValue.isPresent())
						postParams.put("roller_id", collectionValue.get());
					
					// As in AdsClickReporter, an empty user agent leaves the userAgent field out.
					if (!SupportUtils.isNullOrEmpty(userAgent))
						postParams.put("userAgent", userAgent);
					
					// Sent with empty sending options, unlike clicks, which set SEND_NOW.
					MRGSTransferManager.addToSendingBuffer(new MRGSMap()
						.addObject("GET", getParams)
						.addObject("POST", postParams)
						.addObject("SENDING_PARAMS", sendingParams)
					);
				}
			}
		}
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public void finishShowcase()
	{
		if (closed) // protecting from subsequent call
			return;
		
		closed=true;
		
		// The local broadcast tells in-process listeners that the showcase ended, and it is sent
		// even when no view remains to finish.
		Intent intent=new Intent("ru.pelraro.mrgservice.showcase.action.SHOW_COMPLETED");
		LocalBroadcastManager.getInstance(MRGService.getAppContext()).sendBroadcast(intent);
		
		if (view!=null)
		{
			Activity activity=((ShowcaseFragment)view).getActivity();
			if (activity!=null)
				activity.finish();
		}
	}
}
