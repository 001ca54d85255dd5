/*
 * Wraps a VkSnackbar so its animated show can run as a plain function.
 */
package com.vk.core.snackbar

import com.vk.core.snackbar.VkSnackbar

public class ShowAnimatedAction(private val receiver: VkSnackbar)
  : () -> Unit {
  override operator fun invoke() {
    receiver.showAnimatedImpl()
  }
}
