/*
 * Runs when a share times out. It reports UNKNOWN_ERROR for the SHARE method only while the
 * controller still waits for a result. It then always runs cleanup and clears the result
 * subscription reference. The value passed in is ignored.
 */
package app.browser.share;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.internal.utils.share.SharingController;

import app.superapp.util.AppUtilsKt;

import io.reactivex.rxjava3.functions.Consumer;

import org.jetbrains.annotations.NotNull;

public final class ShareTimeoutHandler implements Consumer {

  @NotNull
  public final SharingController sharingController;

  @Override
  public final void accept(Object value) {
    SharingController sharingController = this.sharingController;
    if (sharingController.isWaitingForResult) {
      AppUtilsKt.sendError(sharingController.bridge, JsApiMethodType.SHARE, VkAppsErrors.Client.UNKNOWN_ERROR, null, null, null);
    }
    // cleanup runs whether or not the error was sent, and resultDisposable is set to null only
    // after it.
    sharingController.cleanup();
    sharingController.resultDisposable = null;
  }

  public ShareTimeoutHandler(@NotNull SharingController sharingController) {
    this.sharingController = sharingController;
  }
}
