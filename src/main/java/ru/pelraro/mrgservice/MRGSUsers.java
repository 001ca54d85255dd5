package ru.pelraro.mrgservice;

/**
 * The user the app has signed in, as told to the SDK; stats and support requests carry the id.
 */
public class MRGSUsers {
    private static MRGSUsers instance;

    private volatile String currentUserId;

    public static synchronized MRGSUsers instance() {
        if (instance == null) instance = new MRGSUsers();
        return instance;
    }

    public void setUserId(String userId) {
        currentUserId = userId;
    }

    /** The id set last, or null while no user is set. */
    public String getCurrentUserId() {
        return currentUserId;
    }
}
