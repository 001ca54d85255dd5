/*
 * Holds one carousel page inflated from the banner layout and keeps a direct reference to its
 * ImageView, so binding doesn't need to look it up again.
 */
package showcase.ui;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.my.mygamesapp.R;

import app.sdk.core.recycler.base.BaseViewHolder;

public class BannerViewHolder extends BaseViewHolder<Object>
{
	public final ImageView banner;
	
	public BannerViewHolder(ViewGroup parent)
	{
		super(R.layout.mrgs_view_banner, parent);
		
		banner=(ImageView)itemView.findViewById(R.id.banner);
	}
}
