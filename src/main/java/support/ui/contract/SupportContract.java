package support.ui.contract;

import java.util.List;

import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSMyComSupport;
import support.api.ResponseCallback;
import support.api.SupportMarker;
import support.data.NamedKey;

/** The source of the helpdesk auth code that the support presenter asks for. */
public interface SupportContract {
    /**
     * Asks for an auth code for the user (userId on deviceId, signed in to the given networks) in
     * the project; the answer goes to callback. The returned marker cancels the request.
     */
    SupportMarker requestCode(String projectId, String userId, String deviceId, List<MRGSMap> networks,
            MRGSMyComSupport.WidgetTheme theme, String language, ResponseCallback<NamedKey> callback);
}
