/*
 * On receiving the OpenUDID, sets it as the MRGS id in MyTracker's tracker parameters. If a custom
 * user id is already set and the static flag k on MRGSMyTracker is false, it then calls c on the
 * held tracker.
 */
package app.service;

import com.my.tracker.MyTracker;
import com.my.tracker.MyTrackerParams;

import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGSMyTracker;

public class TrackerIdListener implements MRGSDevice.CallbackOpenUDID {
    public final MRGSMyTracker tracker;

    public TrackerIdListener(MRGSMyTracker tracker) {
        this.tracker = tracker;
    }


    @Override
    public void result(String openUDID) {
        MyTrackerParams params = MyTracker.getTrackerParams();
        params.setMrgsId(openUDID);

        if (!MRGSMyTracker.k && params.getCustomUserId() != null)
            tracker.c();
    }
}
