/*
 * Builds a Single that loads the app's icon at a size matching the launcher or shortcut icon size,
 * then maps the result through ShortcutIconMapper. The pixel size comes from ActivityManager on
 * older platforms and from ShortcutManager otherwise.
 */
package app.browser.icon

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Build
import app.superapp.bridge.ServiceLocator
import app.superapp.bridge.image.ImageLoader
import app.superapp.bridge.image.ImageRequest
import com.vk.superapp.api.dto.app.WebApiApplication
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import java.util.Objects

/**
 * Загружает иконку приложения в размере иконки лаунчера и передаёт результат в [ShortcutIconMapper].
 * Размер берём из ActivityManager (API < 25) или из ShortcutManager (getIconMaxWidth/Height).
 */
internal class IconLoader(
    private val app: WebApiApplication,
    private val context: Activity
) : Supplier<SingleSource<*>> {

    /**
     * Nothing is loaded until the returned source is subscribed, because Supplier defers creating
     * the Single.
     */
    override fun get(): SingleSource<*> {
        val app = app
        val context = context
        // The pixel size chooses which of the icon's sized variants supplies the URL.
        val sizeUrl = app.icon.getSize(context.getShortcutBitmapSize())
        val url = sizeUrl.url
        Objects.requireNonNull(ServiceLocator.getImageBridge().imageLoader() as ImageLoader)
        val image = SingleCreate(ImageRequest(0, 0, url))
        return image.map(ShortcutIconMapper(app))
    }

    private fun Activity.getShortcutBitmapSize(): Int {
        val defaultSize: Int
        // ShortcutManager exists only from API 25, so older versions use the launcher's large icon
        // size.
        if (Build.VERSION.SDK_INT < 25) {
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            defaultSize = manager.launcherLargeIconSize
        } else {
            val manager = getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
            val iconMaxWidth = manager.iconMaxWidth
            val iconMaxHeight = manager.iconMaxHeight
            // The larger bound is used, so maxima of 96 and 84 give 96.
            defaultSize = Math.max(iconMaxWidth, iconMaxHeight)
        }
        return defaultSize
    }
}
