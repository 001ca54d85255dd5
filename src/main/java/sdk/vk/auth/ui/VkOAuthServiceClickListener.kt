package sdk.vk.auth.ui

import android.view.View
import com.vk.auth.ui.VkOAuthContainerView
import com.vk.auth.ui.VkOAuthServiceInfo

/**
 * A service button of [VkOAuthContainerView]: a click hands the button's service to the container's
 * service click listener (none set: nothing happens).
 */
internal class VkOAuthServiceClickListener(
    private val container: VkOAuthContainerView,
    private val serviceInfo: VkOAuthServiceInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        container.serviceClickListener?.invoke(serviceInfo.oAuthService)
    }
}
