package support.api;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSMyComSupport;
import ru.pelraro.mrgservice.MRGSTransferManager;

/**
 * Hears the server's answers to the support's delete-profile transfers (actions
 * "support_deleteProfile" and "deleteProfile") for the support client it was registered with.
 * The app registers no delegate for them, so the outcome is logged.
 */
public class DeleteProfileHandler implements MRGSTransferManager.TransferListener {
    public final MRGSMyComSupport support;

    public DeleteProfileHandler(MRGSMyComSupport support) {
        this.support = support;
    }

    @Override
    public void uploadFinished(String response, MRGSMap request) {
        MRGSLog.vp("support deleteProfile finished: " + response);
    }

    @Override
    public void uploadFailed(MRGSMap response, String error, MRGSMap request) {
        MRGSLog.error("support deleteProfile failed: " + error);
    }
}
