/*
 * Receives the outcome of the integration-check upload and records it on the MRGSIntegrationCheck.
 * It then removes itself from the checkIntegration delegate key, builds the report, logs it and
 * passes it to the optional listener. Both outcomes end with the same report step, so the report
 * reflects whichever fields this callback has just set.
 */
package app.service;

import u.a.c.config.SettingsValidationResult;

import ru.pelraro.mrgservice.MRGSIntegrationCheck;
import ru.pelraro.mrgservice.MRGSJson;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSTransferManager;
import ru.pelraro.mrgservice.MRGService;

public class IntegrationCheckUploadListener implements MRGSTransferManager.TransferListener
{
    public final MRGSIntegrationCheck integrationCheck;
    public final MRGSIntegrationCheck.MRGSIntegrationCheckListener listener;


    public IntegrationCheckUploadListener(MRGSIntegrationCheck integrationCheck, MRGSIntegrationCheck.MRGSIntegrationCheckListener listener)
    {
        this.integrationCheck = integrationCheck;
        this.listener = listener;
    }


    @Override
    public void uploadFailed(MRGSMap parameters, String host, MRGSMap request)
    {
        // A failure records only the host as the error; requestSent and requestSucceeded keep
        // their previous values.
        integrationCheck.requestError = host;
        MRGService.instance().unregisterTransferManagerDelegate("checkIntegration", this);

        String message = integrationCheck.buildReport();

        MRGSLog.d(message);

        if (listener != null)
            listener.onCheckIntegrationResult(message);
    }


    @Override
    public void uploadFinished(String response, MRGSMap request)
    {
        integrationCheck.requestSent = true;
        integrationCheck.requestSucceeded = true;
        MRGService.instance().unregisterTransferManagerDelegate("checkIntegration", this);

        // If the parse yields null, settingsResult stays unset and nothing is logged. A parsed
        // response without a map under the response key is logged as invalid.
        MRGSMap data = MRGSJson.mapWithString(response);

        if (data != null)
        {
            Object statsObject = data.get("response");
            if (statsObject instanceof MRGSMap)
            {
                MRGSMap statsMap = (MRGSMap) statsObject;
                integrationCheck.settingsResult = new SettingsValidationResult(statsMap);
            }
            else
            {
                MRGSLog.error("MRGSIntegrationCheck request failed, cause response invalid: " + response);
            }
        }

        String message = integrationCheck.buildReport();

        MRGSLog.d(message);

        if (listener != null)
            listener.onCheckIntegrationResult(message);
    }
}
