package support.ui.params;

import java.util.List;

import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSMyComSupport;
import ru.pelraro.mrgservice.utils.MyComSupportParams;

import support.api.ResponseCallback;
import support.api.SupportMarker;
import support.data.NamedKey;
import support.ui.contract.SupportContract;

public class SupportParamsHolder implements SupportContract {

    public final MyComSupportParams params;

    public SupportParamsHolder(MyComSupportParams params) {
        this.params = params;
    }

    /**
     * The helpdesk code comes with the params (the app passes the code it obtained); a request
     * for one reaches here only when none was passed, and this build has no helpdesk API client
     * to ask, so it fails at once. The marker has nothing to cancel.
     */
    @Override
    public SupportMarker requestCode(String projectId, String userId, String deviceId, List<MRGSMap> networks,
            MRGSMyComSupport.WidgetTheme theme, String language, ResponseCallback<NamedKey> callback) {
        callback.onError(new IllegalStateException("no support auth code passed"));
        return new SupportMarker() {
            @Override
            public void cancel() {
            }
        };
    }
}
