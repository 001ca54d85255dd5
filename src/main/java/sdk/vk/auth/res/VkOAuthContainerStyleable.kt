package sdk.vk.auth.res

import com.my.mygamesapp.R

/**
 * VkOAuthContainerView's attribute array: index 0 is the header title.
 */
object VkOAuthContainerStyleable {
    @JvmField
    val styleable: IntArray = R.styleable.VkOAuthContainerView
}
