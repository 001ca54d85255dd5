/*
 * Binds each campaign banner to a cached bitmap, preferring high quality over low and falling back
 * to a placeholder drawable. When a bitmap is missing, it asks the image provider either to decode
 * a file already on disk or to download it. Those components later trigger a rebind of the item,
 * so the better image appears. It also handles failed campaigns by logging them and refreshing the
 * whole list.
 */
package app.banner.content;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.ViewStub;
import android.widget.TextView;

import com.my.mygamesapp.R;

import java.io.File;
import java.util.List;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMetrics;
import ru.pelraro.mrgservice.showcase.internal.utils.AdsImageUtils;

import app.util.text.MessageUtils;
import showcase.banner.BannerDrawable;
import showcase.banner.RoundedBannerDrawable;
import showcase.ui.BannerViewHolder;

/**
 * Адаптер баннеров с картинками из кэша
 */
public class BannerAdapter extends BaseBannerAdapter implements BannerImageProvider.AdapterListener
{
	public final Context context;
	public final BannerImageProvider imageProvider;
	public final boolean showResolution;
	
	public BannerAdapter(Context context, BannerImageProvider imageProvider, boolean showResolution)
	{
		this.context = context;
		this.imageProvider = imageProvider;
		// Registers itself so the provider's callbacks, which cast this listener to BannerAdapter,
		// can notify item changes.
		this.imageProvider.listener = this;
		this.showResolution = showResolution;
	}
	
	@Override
	public int getItemCount()
	{
		return imageProvider.campaigns.getCampaignCount();
	}
	
	@Override
	public void onBindViewHolder(BannerViewHolder holder, int position)
	{
		// Attaches the click listener and the placeholder first; the code below replaces the image
		// when a bitmap is found.
		super.onBindViewHolder(holder, position);
		
		/// подходящий битмап из кеша, иначе запускается его загрузка
		BannerImageProvider provider = imageProvider;
		// Both sizes come from the last onCreateViewHolder call and are passed to the decoder as
		// its target dimensions.
		int width = itemWidth;
		int height = parentHeight;
		AdsImageUtils.QUALITY defaultQuality = AdsImageUtils.QUALITY.LOW;
		List<AdContent> list = provider.campaigns.getCampaigns();
		BitmapResult bitmapResult = BitmapResult.EMPTY;
		// A position past the end of the list keeps BitmapResult.EMPTY, so the placeholder is
		// shown.
		if (position >= list.size()) {
			MRGSLog.vp(BannerImageProvider.TAG + " trying to get bitmap at position: " + position + " but has only: " + list.size());
		} else {
			AdContent campaign = list.get(position);
			// The lookup order works like this. If the HQ file is on disk and cached, HQ is shown.
			// If the HQ file is on disk but not cached, its decode starts and LQ is shown if
			// cached. If there is no HQ file but LQ is cached, LQ is shown and an HQ download
			// starts. If LQ is on disk but not cached, its decode starts. If there is no LQ file,
			// an LQ download starts.
			File highQResFile = AdsImageUtils.buildImageFile(campaign, provider.cacheDir, AdsImageUtils.QUALITY.HIGH);
			if (highQResFile != null && highQResFile.exists()) {
				Bitmap bitmap = provider.bitmapCache.get(highQResFile.getAbsolutePath());
				if (bitmap != null) {
					bitmapResult = new BitmapResult(bitmap, AdsImageUtils.QUALITY.HIGH);
				} else {
					/// start loading image, if not exist
					provider.startImageLoad(highQResFile, width, height, position);
					
					File lowQRezFile = AdsImageUtils.buildImageFile(campaign, provider.cacheDir, defaultQuality);
					if (lowQRezFile != null && lowQRezFile.exists()) {
						Bitmap lowQualityBitmap = provider.bitmapCache.get(lowQRezFile.getAbsolutePath());
						if (lowQualityBitmap != null) {
							bitmapResult = new BitmapResult(lowQualityBitmap, defaultQuality);
						}
					}
				}
			} else {
				File lowQRezFile = AdsImageUtils.buildImageFile(campaign, provider.cacheDir, defaultQuality);
				if (lowQRezFile != null && lowQRezFile.exists()) {
					Bitmap bitmap = provider.bitmapCache.get(lowQRezFile.getAbsolutePath());
					if (bitmap != null) {
						provider.downloader.load(campaign, provider.cacheDir, AdsImageUtils.QUALITY.HIGH);
						bitmapResult = new BitmapResult(bitmap, defaultQuality);
					} else {
						/// start loading image, if not exist
						provider.startImageLoad(lowQRezFile, width, height, position);
					}
				} else {
					provider.downloader.load(campaign, provider.cacheDir, defaultQuality);
				}
			}
		}
		
		Resources resources = context.getResources();
		
		int cornerRadius = resources.getDimensionPixelSize(R.dimen.mrgs_showcase_banner_corner_radius);
		// From Android P on, the rounded drawable gets the bitmap, which may be null, together
		// with the placeholder resource. Older versions use elevation for the shadow and fall back
		// to a placeholder background when no bitmap is cached.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			BannerDrawable drawable = new RoundedBannerDrawable(resources, bitmapResult.bitmap, R.drawable.mrgs_banner_placeholder);
			drawable.setCornerRadius(cornerRadius);
			holder.banner.setImageDrawable(drawable);
		} else {
			holder.banner.setElevation(resources.getDimensionPixelSize(R.dimen.mrgs_showcase_banner_shadow_radius));
			if (bitmapResult.bitmap != null) {
				RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmapResult.bitmap);
				drawable.setCornerRadius(cornerRadius);
				holder.banner.setImageDrawable(drawable);
			} else {
				holder.banner.setBackgroundResource(R.drawable.mrgs_banner_placeholder_corner);
			}
		}
		
		if (showResolution) {
			String qualityString;
			// A null quality only comes from BitmapResult.EMPTY, which means nothing was cached
			// for this item.
			if (bitmapResult.quality == null) {
				qualityString = "Default";
			} else if (bitmapResult.quality == AdsImageUtils.QUALITY.LOW) {
				qualityString = "lq cache";
			} else {
				qualityString = "hq cache";
			}
			
			ViewStub resolutionStub = holder.itemView.findViewById(R.id.resolution_stub);
			// After inflating, the stub is replaced in the view tree and can no longer be found,
			// so later binds of the same view skip the inflate.
			if (resolutionStub != null) {
				resolutionStub.inflate();
			}
			
			TextView resolutionText = holder.itemView.findViewById(R.id.resolution_text);
			if (resolutionText != null) {
				resolutionText.setText(qualityString);
			}
		}
	}
	
	public void onCampaignLoadFailed(AdContent campaign, String cause)
	{
		if (campaign != null) {
			MRGSLog.error(MessageUtils.newBuilderString("AdsEvents campaign not loaded: ")
					.append(campaign.id).append(" ").append(cause).toString());
			MRGSMetrics.addMetric(-10, 1, 0, Integer.parseInt(campaign.id));
		}
		// The provider calls this after removing the campaign from its list, so every item is
		// refreshed because later positions have shifted.
		notifyDataSetChanged();
	}
}
