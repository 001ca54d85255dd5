package auth;

import android.content.Context;

import app.auth.silent.AuthScreenController;
import app.auth.silent.AuthScreenFactory;
import app.vk.auth.main.LibverifyControllerProvider;

import com.vk.auth.main.AuthModel;
import com.vk.auth.main.VkClientAuthLib;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the client app's auth model: holds the application context and the sign-up age
 * limits, and creates the phone-verification screen controller. The app's model extends it and
 * answers the AuthModel questions.
 */
public abstract class AuthRegistrationHost implements AuthModel, AuthScreenFactory {
    public final Context context;
    /**
     * Sign-up age limits in years. They are the range the birthday screen falls back to when the
     * limits cannot be loaded; a country of the 16-year list raises the minimum (MinAgeResolver).
     */
    public final int minAge = 14;
    public final int maxAge = 116;

    public AuthRegistrationHost(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * The controller comes from the phone-verification library's provider; without that library
     * in the app there is none and null is returned.
     */
    @Override
    public AuthScreenController createScreen(Context context, String flowId) {
        LibverifyControllerProvider provider = VkClientAuthLib.config.getApiLibver();
        return provider != null ? provider.createScreen(context, flowId) : null;
    }
}
