/*
 * Sets up the support client during module setup. handleOpenUrl builds an MRGSMyComSupport from
 * the app's session key and the service host, and stores it in a static volatile field that
 * isSupportInitialized checks. It then registers account-deletion and cancellation handlers bound
 * to that client. A legacy support config in the setup params is reported as an integration error
 * and logged, but setup still completes.
 */
package ru.pelraro.mrgservice;

import android.os.Bundle;

import app.service.AppInfo;
import app.service.ServiceHost;
import support.api.CancelAccountDeletionHandler;
import support.api.DeleteProfileHandler;

public class MRGSSupportModule extends MRGSAdapterModule
{

	public static volatile MRGSMyComSupport support;

	/**
	 * Checks whether the support client has been initialized.
	 *
	 * @return Returns {@code true} if support is initialized. Otherwise, returns {@code false}.
	 */
	public static synchronized boolean isSupportInitialized()
	{
		return support != null;
	}

	@Override
	public boolean handleOpenUrl(MRGService service, Bundle params, Bundle setupParams)
	{
		MRGSIntegrationCheck.getInstance().supportIntegrated = true;

		String sessionKey = AppInfo.getInstance().getSessionKey();
		ServiceHost host = MRGService.getMRGSHost();
		// Each call replaces the static client, and the handlers built below capture the new
		// instance.
		support = new MRGSMyComSupport(sessionKey, host);

		// Register transfer manager for url
		DeleteProfileHandler deleteProfileHandler = new DeleteProfileHandler(support);
		// Each handler is registered under two keys, one with the support_ prefix and one without,
		// so a transfer addressed by either name reaches the same handler.
		service.registerTransferManagerDelegate("support_deleteProfile", deleteProfileHandler);
		service.registerTransferManagerDelegate("deleteProfile", deleteProfileHandler);

		CancelAccountDeletionHandler cancelAccountDeletionHandler = new CancelAccountDeletionHandler(support);
		service.registerTransferManagerDelegate("support_cancelProfileDeletion", cancelAccountDeletionHandler);
		service.registerTransferManagerDelegate("cancelProfileDeletion", cancelAccountDeletionHandler);

		// Only a non-empty MyComSupport bundle inside non-empty setup params triggers the error,
		// and the method still returns true.
		if (setupParams != null && !setupParams.isEmpty()) {
			Bundle supportConfig = setupParams.getBundle("MyComSupport");
			if (supportConfig != null && !supportConfig.isEmpty()) {
				MRGSIntegrationCheck.getInstance().addError("MRGSMyGamesSupport", "MyGamesSupport config doesn't supported anymore. You don't have to set it");
				MRGSLog.error("MyGamesSupport config doesn't supported anymore. You don't have to set it");
			}
		}

		return true;
	}

	@Override
	public String getVersion()
	{
		return "4.13.0:11332";
	}

	@Override
	public String getName()
	{
		return "MRGSSupportModule";
	}
}
