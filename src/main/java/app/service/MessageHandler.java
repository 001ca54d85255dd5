/*
 * Claims messages whose arg1 is 1000 by returning true, and sets MRGSTransferManager.f when
 * MRGService.instance().a() returns true. Any other message returns false, so it is left
 * unhandled.
 */
package app.service;

import android.os.Handler;
import android.os.Message;

import ru.pelraro.mrgservice.MRGSTransferManager;
import ru.pelraro.mrgservice.MRGService;

public class MessageHandler implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {

        if (msg.arg1 == 1000) {
            if (MRGService.instance().a()) {
                MRGSTransferManager.f = true;
            }
            return true;
        }
        return false;
    }
}
