/*
 * Turns a device callback into an applicationRun request. The received map gets this app's info
 * added under "application" and is sent as the POST part, with the action in GET, and the whole
 * request is placed in the transfer manager's sending buffer.
 */
package app.service;

import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSTransferManager;

public class ApplicationRunCallback implements MRGSDevice.Callback {

    public final AppInfo appInfo;

    public ApplicationRunCallback(final AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public void callback(Object object) {
        final MRGSMap data = new MRGSMap();
        data.put("GET", new MRGSMap("action", "applicationRun"));
        // The callback argument must be an MRGSMap, or this cast throws ClassCastException.
        final MRGSMap mrgsMap = (MRGSMap) object;
        mrgsMap.addObject("application", appInfo.buildAppInfoMap());
        data.put("POST", mrgsMap);
        MRGSTransferManager.addToSendingBuffer(data);
    }
}
