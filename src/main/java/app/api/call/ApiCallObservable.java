/*
 * Runs an API command synchronously on the subscribing thread and turns its outcome into at most
 * one item followed by completion, or a single error. The emitter's disposable wraps threadHolder,
 * so disposing the subscription calls threadHolder's cancel while the call runs. Network failures
 * become one API error type that carries the method name. On any failure, a persistent command
 * with a request is handed to the persistent queue worker. An interrupted, disposed persistent
 * call also posts a follow-up action to the UI thread.
 */
package app.api.call;

import android.content.Context;

import app.api.command.ApiCommand;
import app.screen.resolve.ApiRequest;
import app.screen.resolve.InterruptibleTask;
import app.tracking.queue.RequestQueueTask;

import com.my.mygamesapp.R;
import com.vk.api.sdk.VKApiManager;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.superapp.api.core.WebPersistentRequestManager;
import com.vk.superapp.core.api.SuperappApiManager;
import com.vk.superapp.core.utils.ThreadUtils;
import com.vk.superapp.core.utils.WebLogger;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.internal.disposables.CancellableDisposable;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * An observable which sends a request via provided [apiManager] and only sends events to downstream if
 * observable is subscribed to during an execution.
 */
public final class ApiCallObservable<T> implements ObservableOnSubscribe<T> {
    public final InterruptibleTask threadHolder;
    public final ApiCommand<T> source;
    public final SuperappApiManager apiManager;
    public final String method;
    /**
     * When true, a failed call is re-queued through the persistent request manager.
     */
    public final boolean persistent;
    /**
     * May be null; then nothing is queued even when persistent is true.
     */
    public final ApiRequest<T> request;

    public ApiCallObservable(InterruptibleTask interruptibleTask, ApiCommand<T> source, SuperappApiManager superappApiManager, String method, boolean persistent, ApiRequest<T> apiRequest) {
        this.threadHolder = interruptibleTask;
        this.source = source;
        this.apiManager = superappApiManager;
        this.method = method;
        this.persistent = persistent;
        this.request = apiRequest;
    }

    @Override
    public final void subscribe(ObservableEmitter<T> emitter) throws Throwable {
        final InterruptibleTask $threadHolder = this.threadHolder;
        final ApiCommand<T> $this_toObservable = this.source;
        final VKApiManager $apiManager = this.apiManager;
        final String $method = this.method;
        final boolean $persistent = this.persistent;
        final ApiRequest $request = this.request;

        Intrinsics.checkNotNullParameter($threadHolder, "$threadHolder");
        Intrinsics.checkNotNullParameter($this_toObservable, "$this_toObservable");
        Intrinsics.checkNotNullParameter($apiManager, "$apiManager");
        Intrinsics.checkNotNullParameter($method, "$method");
        Intrinsics.checkNotNullExpressionValue(emitter, "e");
        Intrinsics.checkNotNullParameter(emitter, "e");
        // Must come before the blocking call, so that disposing during execution already reaches
        // threadHolder's cancel.
        emitter.setDisposable(new CancellableDisposable($threadHolder));

        // Records the executing thread in threadHolder before the blocking call starts.
        $threadHolder.worker = Thread.currentThread();
        $threadHolder.running = true;
        try {
            T any;
            try {
                any = $this_toObservable.execute($apiManager);
            } catch (VKApiExecutionException e) {
                // API errors are rethrown unchanged, so the network-error conversion below applies
                // only to IOException.
                throw e;
            } catch (IOException e2) {
                WebLogger.INSTANCE.getLogger().log(4, "An error occurred", e2);
                Context context = $apiManager.config.context;
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter($method, "method");
                // The error text is taken from the app context in the manager's config, so the
                // message follows the device locale.
                String string = context.getString(R.string.vk_common_network_error);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026.vk_common_network_error)");
                // The method name goes into the error so subscribers can tell which call failed.
                throw new VKApiExecutionException(-1, $method, true, string, null, null, null);
            }

            // closeEmitter runs before the disposed check on both the success and failure paths.
            $threadHolder.closeEmitter(emitter);
            // If the subscriber has already disposed, the result is dropped without emitting
            // anything.
            if (!emitter.isDisposed()) {
                emitter.onNext(any);
                emitter.onComplete();
            }
        } catch (Throwable throwable) {
            $threadHolder.closeEmitter(emitter);
            // tryOnError returns false on a disposed emitter instead of routing the error to the
            // global RxJava handler.
            emitter.tryOnError(throwable);
            if ($persistent) {
                ApiRequest apiRequest = $request;
                if (apiRequest != null) {
                    WebPersistentRequestManager manager = WebPersistentRequestManager.INSTANCE;
                    Intrinsics.checkNotNullParameter(apiRequest, "request");
                    manager.getPersistentQueueWorker().submit(new RequestQueueTask(apiRequest));
                }
            }
            // The UI-thread action is posted only when all three conditions hold: the subscription
            // was disposed, the call is persistent, and the failure was an interruption.
            if (emitter.isDisposed() && $persistent && (throwable instanceof InterruptedException)) {
                WebPersistentRequestManager manager = WebPersistentRequestManager.INSTANCE;
                WebPersistentRequestManager.RunPersistedRequestsImmediate op = WebPersistentRequestManager.RunPersistedRequestsImmediate.INSTANCE;
                ThreadUtils.runOnUiThread(op);
            }
        } finally {
            // Clears the thread's interrupt flag so an interrupt aimed at this call does not leak
            // into later work on the same thread.
            Thread.interrupted();
        }
    }
}
