package app.browser.statusbar

import android.graphics.Color
import androidx.fragment.app.Fragment
import app.browser.title.StatusNavBarConfig

/**
 * Базовые стили статус-бара и навбара хоста; по умолчанию ничего не меняют.
 */
internal open class BrowserStyler(@JvmField val fragment: Fragment) {

    interface StyleCallback {
        /** The bars took the config; forceUpdate: it is the page's config from now on. */
        fun applyConfig(config: StatusNavBarConfig, forceUpdate: Boolean)
    }
    @JvmField
    var config: StatusNavBarConfig? = null
    @JvmField
    var listener: StyleCallback? = null
    @JvmField
    var pendingConfig: StatusNavBarConfig? = null

    open fun isTransparent(): Boolean = false
    open fun setStyle(style: String) {}
    open fun applyConfig(
        config: StatusNavBarConfig,
        animated: Boolean
    ) {}

    open fun reset() {}
    open fun setBarColor(barColor: Int) {}

    companion object {

        /**
         * Если цвет начинается с `#` и имеет 4 или 5 символов — расширяет
         * сокращённый (#rgb / #rgba) до полного. Если без `#` и из 3 или 4 символов —
         * добавляет `#` и тоже расширяет. Результат в верхнем регистре
         * разбирается через Color.parseColor.
         */
        @JvmStatic
        fun parseColor(color: String): Int {
            // The first character is read before anything else, so an empty string throws here.
            val needsStrict = color[0] == '#'
            // && binds tighter than ||, so this is true only for "#" followed by 3 or 4 digits.
            // Other lengths are uppercased and passed on unchanged.
            val needsStrictLength =
                needsStrict && color.length == 4 || (needsStrict && color.length == 5)

            val needsExtendOnly =
                !needsStrict && color.length == 3 || (!needsStrict && color.length == 4)

            val normalized =
                if (needsStrictLength || needsExtendOnly) run {
                    val sb = StringBuilder()
                    for (i in (if (needsStrict) 1 else 0)..color.lastIndex) {
                        // Each short digit is doubled, so "#f0a" becomes "#FF00AA" and "f0a8"
                        // becomes "#FF00AA88".
                        sb.append(color[i]).append(color[i])
                    }
                    ("#" + sb.toString()).uppercase()
                } else color.uppercase()

            return Color.parseColor(normalized)
        }
    }
}
