package app.sdk.stat.storage;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of serialized stat events waiting to be sent.
 */
public interface StatStorage {

    /**
     * Events read for one send: the JSON of each event, the row ids of those events and the row
     * ids of rows that cannot be sent and only need removing. Any list may be null, which counts
     * as empty.
     */
    final class Batch {
        public final List<String> events;
        public final ArrayList<Integer> eventIds;
        public final List<Integer> brokenIds;

        public Batch(List<String> events, ArrayList<Integer> eventIds, List<Integer> brokenIds) {
            this.events = events;
            this.eventIds = eventIds;
            this.brokenIds = brokenIds;
        }

        /** Bit 1 of mask leaves events null, bit 2 eventIds, bit 4 brokenIds. */
        public Batch(List<String> events, ArrayList<Integer> eventIds, List<Integer> brokenIds, int mask) {
            this((mask & 1) != 0 ? null : events, (mask & 2) != 0 ? null : eventIds, (mask & 4) != 0 ? null : brokenIds);
        }
    }
}
