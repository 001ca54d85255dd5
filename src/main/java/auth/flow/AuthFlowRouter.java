/*
 * Declares the contract for a credential-driven auth step. An Activity-bound launcher starts auth
 * with credentials and reports through success and error functions. A Fragment-bound handler
 * observes results by request id and parses credentials out of a result Intent. handleCredentials
 * takes credentials that were already obtained.
 */
package auth.flow;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.vk.superapp.api.dto.auth.VkAuthCredentials;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface AuthFlowRouter {

    interface CredentialsLauncher {

        void launchAuth(int requestId, VkAuthCredentials credentials, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onError);

    }

    interface CredentialsResultHandler {

        void observeResult(int requestId, Function1<? super VkAuthCredentials, Unit> onSuccess, Function1<? super Throwable, Unit> onError);

        VkAuthCredentials parseCredentials(Intent data);

    }

    CredentialsLauncher createLauncher(Activity activity);

    CredentialsResultHandler createResultHandler(Fragment fragment);

    void handleCredentials(VkAuthCredentials credentials);
}
