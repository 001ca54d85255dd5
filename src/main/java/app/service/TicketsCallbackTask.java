/*
 * Captures a ticket count and an error at construction and, when run, passes both to the given
 * TicketCallback. The callback runs on whichever thread runs this task.
 */
package app.service;

import ru.pelraro.mrgservice.MRGSError;
import ru.pelraro.mrgservice.MRGSMyComSupport;

public class TicketsCallbackTask implements Runnable {
    public final MRGSMyComSupport.TicketCallback callback;
    public final int ticketCount;
    public final MRGSError error;
    public TicketsCallbackTask(MRGSMyComSupport.TicketCallback callback, int ticketCount, MRGSError error) {
        this.callback = callback;
        this.ticketCount = ticketCount;
        this.error = error;
    }

    @Override
    public void run() {
        this.callback.onTickets(ticketCount, this.error);
    }
}
