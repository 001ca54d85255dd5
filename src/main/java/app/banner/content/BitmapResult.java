package app.banner.content;

import android.graphics.Bitmap;

import ru.pelraro.mrgservice.showcase.internal.utils.AdsImageUtils;

/**
 * Описатель битмапа баннера, если качество меньше запрошенного, значит его не нашло в кэше и 
 * запустило скачивание баннера в качестве
 */
public class BitmapResult
{
	/**
	 * Shared result with no bitmap and null quality. It is drawn as the placeholder and labelled
	 * "Default".
	 */
	public final static BitmapResult EMPTY = new BitmapResult(null, null);
	public final Bitmap bitmap;
	public final AdsImageUtils.QUALITY quality;
	
	public BitmapResult(Bitmap bitmap, AdsImageUtils.QUALITY quality)
	{
		this.bitmap = bitmap;
		this.quality = quality;
	}
}
