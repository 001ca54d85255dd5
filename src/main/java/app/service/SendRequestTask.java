/*
 * Performs one queued request. Device identifiers are removed from the GET map, and the social id
 * plus any available device ids are added to the POST map. The request is signed with an MD5 of
 * both query strings and the user key. The GET string and the hash go in the URL. The POST string
 * is sent as a single POST parameter, with User-Agent, ref and action headers. I/O errors and
 * non-200 replies go to the failure handler. A 200 reply goes to the dispatcher as finished, or as
 * failed when its body is empty.
 */
package app.service;

import java.io.IOException;
import java.net.HttpURLConnection;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSRestClient;
import ru.pelraro.mrgservice.MRGSTransferManager;
import ru.pelraro.mrgservice.MRGService;
import app.service.Header;
import app.auth.core.SdkUtils;

public class SendRequestTask
        extends MRGSTransferManager.SendTask {

    public SendRequestTask(MRGSMap mrgsMap, MRGSMap mrgsMap2, MRGSTransferManager.FailureHandler a) {
        super(mrgsMap, mrgsMap2, a);
    }

    @Override
    public void result(final String socialId) {

        // The GET map is required. Without it, the containsKey call below throws
        // NullPointerException.
        final MRGSMap getParams = (MRGSMap) this.request.get("GET");

        // Removing these keys from GET means idfa, idfv and openUDID can appear only in the POST
        // data.
        if (getParams.containsKey("idfa")) {
            getParams.remove("idfa");
        }
        if (getParams.containsKey("idfv")) {
            getParams.remove("idfv");
        }
        if (getParams.containsKey("openUDID")) {
            getParams.remove("openUDID");
        }

        //prepare secure
        boolean isSecure = false;
        final MRGSMap sendingParams = (MRGSMap) this.request.get("SENDING_PARAMS");
        if (sendingParams != null) {
            final Object secureObj = sendingParams.get("SECURE");
            if (secureObj != null) {
                // When SECURE is present it must hold a Boolean, or this cast throws.
                isSecure = (Boolean) secureObj;
            }
        }

        //prepare ref
        final String ref = MrgsUtils.generateId();

        final MRGSMap postData = (MRGSMap) this.request.get("POST");
        
        if (postData != null) {
            // A non-null socialId always overwrites openUDID. idfa and idfv are added only when
            // absent and when SdkUtils reports them available.
            if (socialId != null) {
                postData.put("openUDID", socialId);
            }

            if (!postData.containsKey("idfa") && SdkUtils.hasAdvertisingId()) {
                postData.put("idfa", SdkUtils.getAdvertisingId());
            }
            if (!postData.containsKey("idfv") && SdkUtils.hasDeviceId()) {
                postData.put("idfv", SdkUtils.getDeviceId());
            }
        }

        //prepare GET and POST data lines
        final String getString = MrgsUtils.buildQueryString(getParams, null);
        // A null POST map gives "" here, so the signed text becomes getString&&userKey.
        final String getHashString = MrgsUtils.buildQueryString(postData, null);
        // GET must contain action. It decides whether logging happens and is sent as a header.
        final String actionString = getParams.get("action").toString();

        StringBuilder sb = new StringBuilder();
        if (isSecure) {
            sb.append("https://api-host.example/pub/api.php");
        } else {
            sb.append(MRGService.getMRGSHost().getBaseUrl()).append("pub/api.php");
        }
        sb.append("?").append(getString).append("&hash=");

        // LogToServer requests are not echoed to the log. The logged hash input shows *** in place
        // of the user key.
        if (!actionString.equals("LogToServer")) {
            MRGSLog.c("GETString = " + getString);
            MRGSLog.c("--------------------------");
            MRGSLog.c("POSTString = " + getHashString);
            MRGSLog.c("getHashString = " + String.format("%s&%s&%s", getString, getHashString, "***"));
        }

        // Example: GET "action=x" and POST "a=1" sign the text "action=x&a=1&" followed by the
        // user key.
        String hash = MrgsUtils.md5Hex(String.format("%s&%s&%s", getString, getHashString, AppInfo.getInstance().getUserKey()));
        sb.append(hash);

        final String urlString = sb.toString();
        final MRGSRestClient client = new MRGSRestClient(urlString);
        client.headers.add(new Header("User-Agent", "MRGSHTTPRequest"));
        client.headers.add(new Header("ref", ref));
        client.headers.add(new Header("action", actionString));
        client.params.add(new Header("POST", getHashString));

        try {
            // Only IOException becomes a failure report here. Any other exception propagates out
            // of result.
            client.execute(MRGSRestClient.RequestMethod.POST);
        } catch (IOException ex) {
            this.failureHandler.onFailure(this.uploadData, new MRGSTransferManager.MRGSTransferException("IOException url = " + urlString + " message = " + ex.getMessage()));
            return;
        }

        final String response = client.response;
        final int responseCode = client.responseCode;
        if (responseCode != HttpURLConnection.HTTP_OK) {
            MRGSLog.c("request url = " + urlString);
            MRGSLog.c("responseCode = " + responseCode);
            MRGSLog.c("response = " + response);
            this.failureHandler.onFailure(this.uploadData, new MRGSTransferManager.MRGSTransferException("ResponseCode = " + responseCode + " url = " + urlString + " response = " + response));
        } else {
            // The params map from the upload data is passed to the dispatcher with either outcome.
            final MRGSMap params = (MRGSMap) this.uploadData.get("params");
            // A 200 reply whose body is null or empty is reported as failed.
            if ((response == null) || (response.length() == 0)) {
                MRGSTransferManager.dispatcher.uploadFailed(null, "Load Data is null", params);
            } else {
                MRGSTransferManager.dispatcher.uploadFinished(response, params);
            }
        }
    }
}
