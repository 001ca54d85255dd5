/*
 * Builds MRGSError values tagged with the support module's domain string; createError returns a
 * plain MRGSError, not this subclass.
 */
package ru.pelraro.mrgservice.support.internal.common;

import ru.pelraro.mrgservice.MRGSError;

public class MRGSSupportError extends MRGSError {
    public static MRGSError createError(int code, String description) {
        return new MRGSError("games.my.mrgs.support", code, description);
    }

    protected MRGSSupportError() {
        super(0, null);
    }
}
