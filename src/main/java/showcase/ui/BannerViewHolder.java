package showcase.ui;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.my.mygamesapp.R;

import lib.client.sdk.showcase.impl.adapter.BaseViewHolder;

/**
 * Holds the banner ImageView inflated from mrgs_view_banner for one carousel item.
 */
public class BannerViewHolder extends BaseViewHolder
{
	public final ImageView banner;
	
	public BannerViewHolder(ViewGroup parent)
	{
		super(parent, R.layout.mrgs_view_banner);
		
		banner=(ImageView)itemView.findViewById(R.id.banner);
	}
}
