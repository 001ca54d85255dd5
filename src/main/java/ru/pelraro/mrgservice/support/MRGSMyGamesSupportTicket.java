/*
 * Immutable view of a support ticket read from one JSON object through from(). The org.json
 * getters throw JSONException when a key is missing or cannot be converted, so no half-built
 * ticket is returned.
 */
package ru.pelraro.mrgservice.support;

import org.json.JSONException;
import org.json.JSONObject;

public final class MRGSMyGamesSupportTicket {
    private static final String J_CANCEL = "cancel_to";
    private static final String J_DATELINE = "dateline";
    private static final String J_ID = "id";
    private static final String J_MASK = "mask";
    private final long id, createdAt, cancelUntil;
    private final String mask;

    private MRGSMyGamesSupportTicket(final JSONObject o) throws JSONException {
        id = o.getLong(J_ID);
        mask = o.getString(J_MASK);
        // The JSON holds seconds, and both times are kept in milliseconds: a "dateline" of 5
        // becomes 5000.
        createdAt = o.getLong(J_DATELINE) * 1000;
        cancelUntil = o.getLong(J_CANCEL) * 1000;
    }

    public static MRGSMyGamesSupportTicket from(final JSONObject o) throws JSONException {
        return new MRGSMyGamesSupportTicket(o);
    }


    /**
     * Milliseconds, derived from the "cancel_to" seconds value.
     */
    public long getCancelUntil() {
        return cancelUntil;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getId() {
        return id;
    }

    public String getMask() {
        return mask;
    }

    /**
     * Lists all four fields, with the times in milliseconds.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MRGSMyGamesSupportTicket{");
        sb.append("id=").append(id);
        sb.append(", mask='");
        sb.append(mask).append('\'');
        sb.append(", createdAt=").append(createdAt);
        sb.append(", cancelUntil=").append(cancelUntil);
        sb.append('}');
        return sb.toString();
    }
}
