/*
 * Base banner adapter that sizes every cell from the parent's height, attaches the click listener
 * on each bind and draws a rounded placeholder. Subclasses supply the real items and images.
 */
package app.banner.content;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mygamesapp.R;

import app.banner.adapter.BannerClickListener;
import app.banner.adapter.ClickAwareAdapter;
import showcase.banner.BannerDrawable;
import showcase.banner.RoundedBannerDrawable;
import showcase.ui.BannerViewHolder;
import androidx.core.content.res.ResourcesCompat;

/**
 * Базовый адаптер баннеров
 */
public class BaseBannerAdapter extends ClickAwareAdapter<BannerViewHolder>
{
	public boolean sizeComputed = false;
	public int computedWidth = 0;
	public int itemWidth;
	public int parentHeight;
	
	@Override
	public int getItemCount()
	{
		// A fixed count of three placeholder cells; BannerAdapter overrides it with the campaign
		// count.
		return 3;
	}
	
	@Override
	public void onBindViewHolder(BannerViewHolder holder, int position)
	{
		// A new listener on each bind ties the tap to this holder, whose current position is read
		// at click time.
		holder.itemView.setOnClickListener(new BannerClickListener(this, holder));
		
		Resources resources = holder.itemView.getContext().getResources();
		int cornerRadius = resources.getDimensionPixelSize(R.dimen.mrgs_showcase_banner_corner_radius);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			BannerDrawable drawable = new RoundedBannerDrawable(resources, null, R.drawable.mrgs_banner_placeholder);
			drawable.setCornerRadius(cornerRadius);
			holder.banner.setImageDrawable(drawable);
		} else {
			holder.banner.setElevation(resources.getDimensionPixelSize(R.dimen.mrgs_showcase_banner_shadow_radius));
			holder.banner.setBackgroundResource(R.drawable.mrgs_banner_placeholder_corner);
		}
	}
	
	@Override
	public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// The width is computed once, for the first holder, and reused, so all cells share it even
		// if the parent is resized later.
		if (!sizeComputed) {
			sizeComputed = true;
			Context context = parent.getContext();
			boolean isLandscapeOrientation = parent.getHeight() < parent.getWidth();
			// With a ratio of 2.0 and a parent 300 px high, landscape gives 300 × 2.0 = 600 px and
			// portrait gives 300 / 2.0 = 150 px.
			if (isLandscapeOrientation) {
				float bannerWidthRatio = ResourcesCompat.getFloat(context.getResources(), R.dimen.mrgs_showcase_banner_max_width_ratio);
				computedWidth = (int)(parent.getHeight() * bannerWidthRatio);
			} else {
				float bannerWidthRatio = ResourcesCompat.getFloat(context.getResources(), R.dimen.mrgs_showcase_banner_max_width_ratio);
				computedWidth = (int)(parent.getHeight() / bannerWidthRatio);
			}
		}
		
		itemWidth = computedWidth;
		// Stored for BannerAdapter, which passes these as the target size when decoding bitmaps.
		parentHeight = parent.getHeight();
		
		BannerViewHolder bannerViewHolder = new BannerViewHolder(parent);
		bannerViewHolder.itemView.setLayoutParams(new LinearLayout.LayoutParams(computedWidth, RecyclerView.LayoutParams.MATCH_PARENT));
		return bannerViewHolder;
	}
}
