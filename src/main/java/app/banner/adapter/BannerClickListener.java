/*
 * Handles a tap on a banner cell. It finds the tapped campaign through the adapter's data source
 * and reports the click. It then opens the campaign link in an external activity, and the
 * presenter's click flag limits this to one launch while the flag is cleared.
 */
package app.banner.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMetrics;
import ru.pelraro.mrgservice.MRGService;

import app.banner.content.AdContent;
import app.banner.content.AdsResponse;
import showcase.ui.ShowcasePresenter;

/**
 * Приемник нажатий на элементы в карусели баннеров
 */
public class BannerClickListener implements View.OnClickListener
{
	public final ClickAwareAdapter adapter;
	/**
	 * Kept so the position is read when the tap happens, not when the listener was created, since
	 * items can shift after binding.
	 */
	public final RecyclerView.ViewHolder viewHolder;
	
	public BannerClickListener(ClickAwareAdapter adapter, RecyclerView.ViewHolder viewHolder)
	{
		this.adapter = adapter;
		this.viewHolder = viewHolder;
	}
	
	@Override
	public void onClick(View view)
	{
		ClickAwareAdapter.AdapterDataSource source = adapter.source;
		if (source != null) {
			int position = viewHolder.getBindingAdapterPosition();
			// The data source must be a ShowcasePresenter; any other AdapterDataSource makes this
			// cast throw ClassCastException.
			ShowcasePresenter presenter = (ShowcasePresenter) source;
			AdsResponse campaigns = presenter.currentCollection;
			/// open the store link only once
			if (campaigns != null && presenter.clickEnabled && position != RecyclerView.NO_POSITION) {
				// Cleared before launching, so later taps on any banner of this presenter do
				// nothing while it stays false, even if the launch below fails.
				presenter.clickEnabled = false;
				AdContent campaign = campaigns.getCampaigns().get(position);
				try {
					MRGSLog.vp(ShowcasePresenter.TAG + " openStoreLink: " + campaign.link);
					Context appContext = MRGService.getAppContext();
					presenter.getCampaign(campaign).reportAdvertisingClick(appContext);
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(campaign.link));
					// Needed because the activity is started from the application context, which
					// has no task of its own.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					appContext.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					MRGSLog.vp(ShowcasePresenter.TAG + " openStoreLink error: browser not found");
					MRGSMetrics.addMetric(-14, 1, 0, Integer.parseInt(campaign.id));
				}
			}
		}
	}
}
