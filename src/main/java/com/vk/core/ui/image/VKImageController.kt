package com.vk.core.ui.image

import android.graphics.drawable.Drawable
import android.view.View

/** Shows images in its view: loaded from a URL or given as a drawable. */
interface VKImageController<V : View> {
    val view: V

    /** Loads the image at the URL into the view; the placeholder shows until it arrives. */
    fun load(url: String?, params: ImageParams)

    fun loadDrawable(drawable: Drawable?, params: ImageParams)

    /**
     * How an image is shown. cornerRadius is in dp; borderWidth is in pixels; a placeholderRes of 0
     * means no placeholder and a null tint leaves the colors as they are.
     */
    data class ImageParams(
        val cornerRadius: Float = 0f,
        val isCircle: Boolean = false,
        val placeholderRes: Int = 0,
        val borderWidth: Float = 0f,
        val borderColor: Int = 0,
        val tint: Int? = null
    ) {
        companion object {
            @JvmField
            val DEFAULT = ImageParams()
        }
    }
}
