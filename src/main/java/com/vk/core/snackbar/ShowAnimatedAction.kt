package com.vk.core.snackbar

import app.ui.common.snackbar.VkSnackbar

/**
 * Adapts showAnimatedImpl to a no-argument callback.
 */
public class ShowAnimatedAction(private val receiver: VkSnackbar)
  : () -> Unit {
  override operator fun invoke() {
    receiver.showAnimatedImpl()
  }
}
