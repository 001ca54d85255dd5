/*
 * Turns a Throwable into a VkError that carries user-facing text plus two flags: whether to show
 * it as a toast, and whether the cause is unrecognized. Network failures are checked first, then
 * API errors, then everything else; API errors also get an error-code suffix. All strings come
 * from the given Context's resources.
 */
package app.auth.phone;

import android.content.Context;

import com.my.mygamesapp.R;
import com.vk.api.sdk.exceptions.VKApiExecutionException;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class VkErrorMapper {

    /**
     * A value holder; equals and hashCode use the same three fields, so equal errors hash alike.
     */
    public static final class VkError {
        public final boolean isToast;
        public final boolean isUnknown;
        public final String text;

        public VkError(String text, boolean isToast, boolean isUnknown) {
            this.text = text;
            this.isToast = isToast;
            this.isUnknown = isUnknown;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof VkError)) {
                return false;
            }
            VkError vkError = (VkError) obj;
            if (!Intrinsics.areEqual(this.text, vkError.text)) {
                return false;
            }
            if (this.isToast != vkError.isToast) {
                return false;
            }
            return this.isUnknown == vkError.isUnknown;
        }

        @Override
        public int hashCode() {
            int result = this.text.hashCode() * 31;
            result = (result + (this.isToast ? 1 : 0)) * 31;
            return result + (this.isUnknown ? 1 : 0);
        }

        @Override
        public String toString() {
            String text = this.text;
            boolean isToast = this.isToast;
            boolean isUnknown = this.isUnknown;
            return new StringBuilder().append("VkError(text=").append(text).append(", isToast=").append(isToast).append(", isUnknown=").append(isUnknown).append(")").toString();
        }
    }

    public static final VkError buildError(Context context, Throwable error) {
        // This check runs before the API branch, so an API error with code -1 gets the network
        // message rather than its own text.
        if (isNetworkError(error)) {
            String string = context.getString(R.string.vk_auth_load_network_error);
            return new VkError(string, true, false);
        } else if (error instanceof VKApiExecutionException) {
            VKApiExecutionException apiError = (VKApiExecutionException) error;
            String text = apiError.getErrorMsg();
            boolean isToast;
            boolean isUnknown;
            // Text is chosen in this order: f() when j() holds, then g() when non-null and not
            // matched by StringsKt.isBlank, then the wrong-code toast for code 14, else the generic unknown
            // message.
            if (apiError.hasLocalizedMessage()) {
                // When the exception reports a localized message, its detail message replaces the
                // raw error text.
                text = apiError.getDetailMessage();
                isToast = false;
                isUnknown = false;
            } else if (text != null && !StringsKt.isBlank(text)) {
                isToast = false;
                isUnknown = false;
            } else if (apiError.getCode() == 14) {
                // This branch is reached only when the raw message is null or blank: code 14 gives
                // the wrong-code text as a toast, and any other code gives the unknown-error text
                // with isUnknown set.
                text = context.getString(R.string.vk_auth_wrong_code);
                isToast = true;
                isUnknown = false;
            } else {
                text = context.getString(R.string.vk_auth_unknown_api_error);
                isToast = false;
                isUnknown = true;
            }
            String suffix = context.getString(R.string.vk_auth_error_code_suffix, String.valueOf(apiError.getCode()));
            // The text gets a trailing period before the error code suffix.
            if (!(text.length() > 0 && CharsKt.equals(text.charAt(StringsKt.getLastIndex(text)), '.', false))) {
                // Example: "Bad code" becomes "Bad code." and then "Bad code. " followed by the
                // suffix; an empty text becomes ".".
                text = text + ".";
            }
            String message = text + " " + suffix;
            return new VkError(message, isToast, isUnknown);
        } else {
            // The exception's simple class name and message are joined as "Name (message)"; a null
            // message appears as the word null.
            String string3 = context.getString(R.string.vk_auth_unknown_local_error, error.getClass().getSimpleName() + " (" + error.getMessage() + ")");
            return new VkError(string3, false, true);
        }
    }

    public static final boolean isNetworkError(Throwable error) {
        // True for any IOException, or for an API error whose code is -1.
        return (error instanceof IOException) || ((error instanceof VKApiExecutionException) && ((VKApiExecutionException) error).getCode() == -1);
    }
}
