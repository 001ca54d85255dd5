/*
 * Mutable holder for the prompt text and the three event callbacks. Any callback left null is
 * skipped by the adapter.
 */
package biometric;

import androidx.biometric.BiometricPrompt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BiometricPromptConfig
{
	public String title;
	public String subtitle;
	public Function0<Unit> onError;
	public Function0<Unit> onFailed;
	public Function1<? super BiometricPrompt.AuthenticationResult, Unit> onSuccess;
}
