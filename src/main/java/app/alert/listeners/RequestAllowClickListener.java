/*
 * Handles the confirm button of a request dialog by marking the shared BrowserInfoHolder as
 * answered, sending a request built from the holder's app id, recipient, message and key, and
 * closing the dialog. The subscription is kept in the browser view's disposables, and its outcome
 * goes to the success or error handler bound to that view. The flag is set first because
 * RequestDismissListener reports a denial when a dialog closes while the flag is still false.
 */
package app.alert.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.screen.resolve.ApiRequest;
import app.api.ScreenLinkResolver;
import app.api.ScreenLinkResolverImpl;
import app.api.request.app.LeaderboardRequest;
import app.browser.callbacks.BrowserInfoHolder;
import app.browser.callbacks.BrowserRequestBoxErrorConsumer;
import app.browser.callbacks.RequestBoxSuccessHandler;
import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;
import app.superapp.rx.RequestExecutor;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.core.Observable;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.internal.functions.Functions;

/**
 * Обработчик подтверждения в диалоговом окне запроса: отправляет запрос и закрывает окно
 */
public final class RequestAllowClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final AlertDialogHelper.Callback callback;

    public RequestAllowClickListener(AlertDialogHelper.Callback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialogHelper.Callback callback = this.callback;
        AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(callback, "$callback");

        // The callback must be a BrowserInfoHolder, or this cast throws ClassCastException.
        BrowserInfoHolder holder = (BrowserInfoHolder) callback;
        holder.initialized = true;

        CompositeDisposable disposables = holder.browserView.s;
        ScreenLinkResolver presenter = (ScreenLinkResolver) ServiceLocator.getApi().hitSenderInstance;
        long appId = holder.application.id;
        UserId userTo = holder.info.id;
        String message = holder.primaryText;
        String requestKey = holder.secondaryText;
        // The resolver from ServiceLocator must be a non-null ScreenLinkResolverImpl, or this cast
        // or check throws before any request is built.
        Objects.requireNonNull((ScreenLinkResolverImpl) presenter);
        Intrinsics.checkNotNullParameter(userTo, "userTo");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        Observable request = RequestExecutor.wrapObservable(ApiRequest.toObservable(new LeaderboardRequest(appId, userTo, message, requestKey)), holder.browserView.a_4, 0L, null, 6);
        VkBrowserView browserView = holder.browserView;
        // Adding the subscription to s ties it to the browser view's disposables, so clearing them
        // also drops a response still pending.
        disposables.add(request.subscribe(new RequestBoxSuccessHandler(browserView), new BrowserRequestBoxErrorConsumer(browserView), Functions.EMPTY_ACTION));

        dialog.dismiss();
    }
}
