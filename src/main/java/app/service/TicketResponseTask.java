/*
 * Delivers a stored success flag, when run, to onTicketResponse on the static field l of
 * MRGSMyComSupport.
 */
package app.service;

import ru.pelraro.mrgservice.MRGSMyComSupport;

public class TicketResponseTask implements Runnable {
    public final boolean success;
    public TicketResponseTask(boolean success) {
        this.success = success;
    }

    @Override
    public void run() {
        MRGSMyComSupport.l.onTicketResponse(success);
    }
}
