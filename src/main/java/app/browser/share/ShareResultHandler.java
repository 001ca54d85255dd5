/*
 * Handles the outcome of a share request that arrives as an RxJava value. It first disposes the
 * controller's pending timeout. On success it reports an empty result with share type OTHER. On
 * failure it reports UNKNOWN_ERROR for the SHARE method through the controller's bridge.
 */
package app.browser.share;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.data.AppShareType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.internal.utils.share.SharingController;

import app.superapp.util.AppUtilsKt;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShareResultHandler implements Consumer {

  @NotNull
  public final SharingController sharingController;

  @Override
  public final void accept(Object value) throws JSONException {
    SharingController sharingController = this.sharingController;
    // The cast is unchecked, so a value that is not a ShareResult throws ClassCastException.
    ShareResult result = (ShareResult) value;
    // The timeout is disposed before either result is sent, and also for a ShareResult that
    // matches neither subclass, which then reports nothing.
    Disposable timeoutDisposable = sharingController.timeoutDisposable;
    if (timeoutDisposable != null) {
      timeoutDisposable.dispose();
    }
    if (result instanceof ShareResult.Success) {
      sharingController.sendShareResult(new JSONObject(), AppShareType.OTHER);
    } else if (result instanceof ShareResult.Failure) {
      AppUtilsKt.sendError(sharingController.bridge, JsApiMethodType.SHARE, VkAppsErrors.Client.UNKNOWN_ERROR, null, null, null);
    }
  }

  public ShareResultHandler(@NotNull SharingController sharingController) {
    this.sharingController = sharingController;
  }
}
