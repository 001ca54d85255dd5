/*
 * Places the banner inside its bounds using the standard gravity rules and gives the view an
 * outline matching the drawn rounded rectangle, so outline clipping and elevation shadows follow
 * the corners.
 */
package showcase.banner;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.Gravity;

public class RoundedBannerDrawable extends BannerDrawable
{
	public RoundedBannerDrawable(Resources resources, Bitmap bitmap, int resId)
	{
		super(resources, bitmap, resId);
	}
	
	@Override
	public void applyGravity(int gravity, int width, int height, Rect container, Rect outRect)
	{
		Gravity.apply(gravity, width, height, container, outRect, 0);
	}
	
	@Override
	public void getOutline(Outline outline)
	{
		// Calling updateShader first keeps destRect current even when the outline is requested
		// before any draw.
		updateShader();
		outline.setRoundRect(destRect, cornerRadius);
	}
}
