/*
 * Draws a banner bitmap into the drawable's bounds with a drop shadow and optional rounded
 * corners. setBitmap derives the intrinsic size and a clamped BitmapShader from the bitmap.
 * updateShader recomputes the destination rectangle and shader matrix only after the bounds or the
 * bitmap change, tracked by the boundsChanged flag, and draw calls it before painting. With a
 * shader attached, the bitmap is painted as a rounded rectangle; without one, it is drawn straight
 * into destRect. If no bitmap is held, draw renders the drawable resource resId at the current
 * bounds size and keeps the result.
 */
package showcase.banner;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;

import com.my.mygamesapp.R;


public class BannerDrawable extends Drawable
{
	public final Resources resources;
	/**
	 * -1 means there is no fallback resource, and draw only reloads when resId differs from -1.
	 */
	public int resId=-1;
	public Bitmap bitmap;
	public int intrinsicWidth, intrinsicHeight;
	/**
	 * Density used to scale the bitmap's intrinsic size; the constructor replaces it with the
	 * display density when resources are given.
	 */
	public int targetDensity=DisplayMetrics.DENSITY_DEFAULT;
	public int gravity=Gravity.FILL;
	public final Paint bitmapPaint=new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
	public final Paint shadowPaint=new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
	public BitmapShader bitmapShader;
	public final Matrix shaderMatrix=new Matrix();
	public final Rect destRect=new Rect();
	public final RectF destRectF=new RectF();
	/**
	 * Starts true so the first draw computes destRect; setBitmap and onBoundsChange set it again.
	 */
	public boolean boundsChanged=true;
	public float cornerRadius;
	
	public BannerDrawable(Resources resources, Bitmap bitmap, int resId)
	{
		this.resources=resources;
		
		if (resources!=null)
			targetDensity=resources.getDisplayMetrics().densityDpi;
		
		// setBitmap runs after targetDensity is assigned, so the intrinsic size uses the display
		// density.
		setBitmap(bitmap);
		
		this.resId=resId;
	}
	
	public final void setBitmap(Bitmap bitmap)
	{
		this.bitmap=bitmap;
		
		if (this.bitmap!=null)
		{
			// getScaledWidth converts bitmap pixels from the bitmap's own density to
			// targetDensity; a 320px bitmap at 320 dpi drawn for a 160 dpi target gives 160.
			intrinsicWidth=this.bitmap.getScaledWidth(targetDensity);
			intrinsicHeight=this.bitmap.getScaledHeight(targetDensity);
			
			bitmapShader=new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			boundsChanged=true;
		}
		else
		{
			// -1 is the Drawable convention for having no intrinsic size.
			intrinsicWidth=intrinsicHeight=-1;
			bitmapShader=null;
		}
	}
	
	public void setCornerRadius(float radius)
	{
		if (cornerRadius==radius)
			return;
		
		// Radii up to 0.05 count as square: the shader is detached and draw falls back to
		// drawBitmap. getOpacity uses the same threshold.
		boolean isRounded=radius>0.05f;
		if (isRounded)
		{
			bitmapPaint.setShader(bitmapShader);
		}
		else
		{
			bitmapPaint.setShader(null);
		}
		
		cornerRadius=radius;
		invalidateSelf();
	}
	
	public void applyGravity(int gravity, int width, int height, Rect bounds, Rect outRect)
	{
		throw null;
	}
	
	public void updateShader()
	{
		if (boundsChanged)
		{
			applyGravity(gravity, intrinsicWidth, intrinsicHeight, getBounds(), destRect);
			
			// save updated boundaries so we won't update this more than once
			destRectF.set(destRect);
			
			if (bitmapShader!=null)
			{
				// Maps bitmap pixels onto destRect by scaling first and then translating to its
				// corner; a 200x100 bitmap placed in a 400x200 rect is scaled by 2 on each axis.
				shaderMatrix.setTranslate(destRectF.left, destRectF.top);
				shaderMatrix.preScale(destRectF.width()/bitmap.getWidth(), destRectF.height()/bitmap.getHeight());
				bitmapShader.setLocalMatrix(shaderMatrix);
				
				// Once attached here, the shader makes draw take the drawRoundRect branch until
				// setCornerRadius clears it. A radius of 0 then draws a plain rectangle.
				bitmapPaint.setShader(bitmapShader);
			}
			
			boundsChanged=false;
		}
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		Bitmap img=bitmap;
		
		// reload the bitmap from the resource when it is missing
		if (img==null && resId!=-1)
		{
			// The fallback bitmap is rendered at the current bounds size, so it fits the
			// destination without rescaling.
			int width=getBounds().width();
			int height=getBounds().height();
			Drawable drawable=resources.getDrawable(resId, null);
			if (drawable==null)
			{
				img=null;
			}
			else
			{
				drawable.setBounds(0, 0, width, height);
				
				img=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				drawable.draw(new Canvas(img));
			}
			
			// Keeping the rendered bitmap through setBitmap sets its intrinsic size and marks the
			// bounds changed, so later draws skip the reload.
			setBitmap(img);
		}
		
		if (img==null)
			return;
		
		// Runs only once a bitmap exists, because updateShader divides by the bitmap's width and
		// height.
		updateShader();
		
		if (resources!=null)
		{
			float blurSize=resources.getDimensionPixelSize(R.dimen.mrgs_showcase_banner_shadow_radius);
			// Landscape bitmaps get a shadow offset of 5.2% of the drawn height, others 1%; a
			// 300px-tall landscape banner casts its shadow about 15.6px down.
			if (img.getWidth()>img.getHeight())
				shadowPaint.setShadowLayer(blurSize, 0f, destRectF.height()*0.052f,
					Build.VERSION.SDK_INT>=23 ? resources.getColor(R.color.mrgs_banner_shadow_dark_40, null)
					: resources.getColor(R.color.mrgs_banner_shadow_dark_40));
			else
				shadowPaint.setShadowLayer(blurSize, 0f, destRectF.height()*0.01f,
					Build.VERSION.SDK_INT>=23 ? resources.getColor(R.color.mrgs_banner_shadow_dark_40, null)
					: resources.getColor(R.color.mrgs_banner_shadow_dark_40));
		}
		
		// Each branch paints the shadow first so it sits beneath the image. With no shader the
		// bitmap is stretched into destRect; with one, the round rect clips it to cornerRadius.
		if (bitmapPaint.getShader()==null)
		{
			canvas.drawRoundRect(destRectF, cornerRadius, cornerRadius, shadowPaint);
			canvas.drawBitmap(img, null, destRect, bitmapPaint);
		}
		else
		{
			canvas.drawRoundRect(destRectF, cornerRadius, cornerRadius, shadowPaint);
			canvas.drawRoundRect(destRectF, cornerRadius, cornerRadius, bitmapPaint);
		}
	}
	
	@Override
	public void setAlpha(int alpha)
	{
		if (alpha!=bitmapPaint.getAlpha())
		{
			bitmapPaint.setAlpha(alpha);
			invalidateSelf();
		}
	}
	
	@Override
	public void setColorFilter(ColorFilter colorFilter)
	{
		bitmapPaint.setColorFilter(colorFilter);
		invalidateSelf();
	}
	
	@Override
	public int getIntrinsicWidth()
	{
		return intrinsicWidth;
	}
	
	@Override
	public int getIntrinsicHeight()
	{
		return intrinsicHeight;
	}
	
	@Override
	public int getOpacity()
	{
		// Reports opaque only when the bitmap fills the bounds with no alpha channel, full paint
		// alpha and square corners; anything else may let what lies behind show through.
		boolean isFilled=(gravity==Gravity.FILL) && (bitmap!=null && !bitmap.hasAlpha());
		boolean isNotBlurred=bitmapPaint.getAlpha()>=255;
		boolean isNotRounded=cornerRadius<=0.05f;
		return (isFilled&&isNotBlurred&&isNotRounded) ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
	}
	
	@Override
	public void onBoundsChange(Rect bounds)
	{
		super.onBoundsChange(bounds);
		// Defers recomputing the destination until the next draw or outline request.
		boundsChanged=true;
	}
	
	@Override
	public void setFilterBitmap(boolean filter)
	{
		bitmapPaint.setFilterBitmap(filter);
		invalidateSelf();
	}
	
	@Override
	public void setDither(boolean dither)
	{
		bitmapPaint.setDither(dither);
		invalidateSelf();
	}
	
	@Override
	public ColorFilter getColorFilter()
	{
		return bitmapPaint.getColorFilter();
	}
	
	@Override
	public int getAlpha()
	{
		return bitmapPaint.getAlpha();
	}
}
