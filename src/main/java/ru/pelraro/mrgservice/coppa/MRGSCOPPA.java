package ru.pelraro.mrgservice.coppa;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import ru.pelraro.mrgservice.MRGSError;
import ru.pelraro.mrgservice.utils.optional.Consumer;

import app.coppa.CoppaImpl;
import sdk.coppa.model.TokenCheckResponse;
import sdk.coppa.model.EmailTokenResult;

/**
 * API for controlling "end user license agreement (EULA)" and its parts.
 */

public abstract class MRGSCOPPA {

    /**
     * Generic callback for checkEmails and sendEmail; T is the response model of that request, and
     * failures arrive as an MRGSError.
     */
    public interface OnResponseCallback<T> {
        void onSuccess(T response);
        void onFailure(MRGSError error);
    }

    /**
     * Interface to notify the caller of the result of the operation.
     */
    public static interface OnShowResultListener {
        /**
         * Called with the reason the flow ended without an error.
         */
        void onShowFinished(MRGSCOPPAShowResult showResult);
        /**
         * Called instead of onShowFinished when the flow ends with an error.
         */
        void onShowFailed(MRGSError error);
    }

    // ********************************************************************************************
    // API COPPA
    // ********************************************************************************************

    public static volatile MRGSCOPPA instance;

    /**
     * Get the class instance.
     *
     * @return Instance for managing COPPA.
     */
    public static MRGSCOPPA getInstance() {
        // Lazily creates the CoppaImpl on first use. The outer check skips the lock once an
        // instance exists. The inner check stops a second thread that also saw null from creating
        // another instance.
        if (instance == null) {
            synchronized (MRGSCOPPA.class) {
                if (instance == null) {
                    instance = new CoppaImpl();
                }
            }
        }
        // Returns whatever the public field holds, including a value assigned from outside this
        // method.
        return instance;
    }

    /**
     * MRGSCOPPA coppa initialization.
     */
    public abstract void setUp(String gameKey, String userId);

    /**
     * Get all parameters for customizing the list.
     */
    public abstract MRGSCOPPAParameters getParameters();

    /**
     * Request from coppa server to get the country resident of the user. The result will be received on a callback.
     */
     public abstract void isUnderUk(Consumer<Boolean> listener);

    /**
     * Request from coppa server to get the country resident of the user. The result will be received on a callback.
     */
    @Deprecated
    public abstract void shouldShowCoppa(Consumer<Boolean> listener);

    /**
     * Request from coppa server to get the country resident of the user. The result will be received on a callback.
     */
    public abstract void shouldShowCoppa(Context context, Consumer<Boolean> listener);

    /**
     * Checks the given e-mail addresses.
     */
    public abstract void checkEmails(List<String> email, OnResponseCallback<TokenCheckResponse> listener);

    /**
     * SendEmailToken.
     */
    public abstract void sendEmail(String request, OnResponseCallback<EmailTokenResult> listener);

    /**
     * Set the receiver for the result of the activation of the agreements.
     * If during this moment the result is available, then it immediately becomes available in the callback.
     * You must add a listener in the Application and clean up before destroying the Application.
     */
    public abstract void setOnShowResultListener(OnShowResultListener listener);

    /**
     * Tries to show agreements from activity. It uses the COPPA lifecycle.
     *
     * @param activity from which the agreement will be required.
     */
    public abstract void showCoppaFlowIfNeed(Activity activity);

    /**
     * Tries to show agreements from activity. It uses the COPPA lifecycle.
     * The listener is called unconditionally in the response to the call. Reason is set.
     *
     * @param activity from which the agreement will be required.
     * @param callback for an activity start result from the activity.onActivityResult of calling activity.
     */
    public abstract void showCoppaFlowIfNeed(Activity activity, OnShowResultCallback callback);

    /**
     * Interface to notify the caller of the result of the operation.
     */
    public interface OnShowResultCallback {
        /**
         * A single-method alternative to OnShowResultListener: the result and the error come
         * through one call.
         */
        void onShowResult(MRGSCOPPAShowResult showResult, MRGSError error);
    }
}
