/*
 * Callable that runs its ApiCommand against the API manager of the shared SuperappApiCore
 * singleton and returns the command's result unchanged.
 */
package auth;

import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.superapp.api.core.SuperappApiCore;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.api.command.ApiCommand;
import kotlin.jvm.internal.Intrinsics;

public final class ApiRequestTask implements Callable {
    public final ApiCommand command;

    public ApiRequestTask(ApiCommand command) {
        this.command = command;
    }

    @Override
    public final Object call() throws VKApiException, IOException, InterruptedException {
        ApiCommand command = this.command;
        Intrinsics.checkNotNullParameter(command, "$this_toUiObservable");
        // Errors thrown by execute are not caught here and propagate out of call.
        return command.execute(SuperappApiCore.INSTANCE.getApiManager());
    }
}
