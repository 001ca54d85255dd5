// Stand-in for the Mail ID sign-in SDK's request codes (the SDK's sign-in is not in this build):
// each request the SDK starts for a result gets the base code plus its offset.
package ru.pelraro.auth.sdk;

public enum RequestCodeOffset {
    LOGIN(1);

    private static final int BASE = 3900;

    private final int offset;

    RequestCodeOffset(int offset) {
        this.offset = offset;
    }

    public int getRequestCode() {
        return BASE + offset;
    }
}
