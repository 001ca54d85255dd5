/*
 * Turns biometric prompt events into calls on the optional callbacks held in a
 * BiometricPromptConfig. Each event reads its callback field from the config when the event
 * arrives, so callbacks set or replaced after the adapter is built still apply. A null callback
 * means that event is ignored.
 */
package biometric;

import androidx.biometric.BiometricPrompt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BiometricCallbackAdapter extends BiometricPrompt.AuthenticationCallback
{
    public final BiometricPromptConfig owner;

	public BiometricCallbackAdapter(BiometricPromptConfig obj)
	{
        super();
		owner = obj;
	}

	@Override
	public void onAuthenticationError(int errorCode, CharSequence errString)
	{
		Intrinsics.checkNotNullParameter(errString, "errString");
		Function0<Unit> callback0 = owner.onError;
		if (callback0 != null)
		{
			callback0.invoke();
			return;
		} 
	}

	@Override
	public void onAuthenticationFailed()
	{
		Function0<Unit> callback0 = owner.onFailed;
		if (callback0 != null)
		{
			callback0.invoke();
			return;
		}
	}

	@Override
	public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result)
	{
		Intrinsics.checkNotNullParameter(result, "result");
		Function1 callback1 = owner.onSuccess;
		if (callback1 != null)
		{
			callback1.invoke(result);
			return;
		}
	}
}
