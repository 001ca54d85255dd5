/*
 * Sends a campaign-click analytics event for one ad through the MRGS transfer buffer. Each call
 * builds three maps and hands them together to MRGSTransferManager: query parameters naming the
 * action, body parameters with the campaign id and, when known, the device user agent, and sending
 * options asking for immediate dispatch.
 */
package ads.events;

import android.content.Context;

import java.util.HashMap;

import app.service.Optional;
import app.banner.content.AdContent;
import app.gallery.loader.UserAgentProvider;
import support.util.SupportUtils;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSTransferManager;

public class AdsClickReporter
{
	public final AdContent campaign;
	
	//-----------------------------------------------------------------------------------------------------------------
	public AdsClickReporter(AdContent campaign)
	{
		this.campaign=campaign;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public void reportAdvertisingClick(Context context)
	{
		MRGSLog.vp("AdsEvents advertisingClicked id: "+ campaign.id);
		
		String id=campaign.id;
		Optional userAgentValue=UserAgentProvider.getUserAgent(context);
		// An absent user agent becomes an empty string, and the isNullOrEmpty check below treats
		// that like null, so the userAgent field is left out rather than sent blank.
		String userAgent=(String)(userAgentValue.isPresent() ? userAgentValue.get() : "");
		
		HashMap<Object, Object> getParams=new MRGSMap();
		HashMap<Object, Object> postParams=new MRGSMap();
		HashMap<Object, Object> sendingParams=new MRGSMap();
		
		getParams.put("action", "iuas_click_campaign");
		postParams.put("campaign_id", id);
		
		// The view events in ShowcasePresenter pass an empty sending-options map, while clicks set
		// SEND_NOW.
		sendingParams.put("SEND_NOW", Boolean.TRUE);
		
		if (!SupportUtils.isNullOrEmpty(userAgent))
			postParams.put("userAgent", userAgent);
		
		MRGSTransferManager.addToSendingBuffer(new MRGSMap()
			.addObject("GET", getParams)
			.addObject("POST", postParams)
			.addObject("SENDING_PARAMS", sendingParams)
		);
	}
}
