package app.checkout.base.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.checkout.base.BaseMvpFragment
import app.checkout.base.BackPressHandler
import com.my.mygamesapp.R

/**
 * Базовый фрагмент, открытия которого и ивенты связанные с ним сопровождаются состояние загрузки
 *
 * [BR] - базовый презентер
 */
abstract class BaseLoadingFragment<BR : BackPressHandler> : BaseMvpFragment<BR>() {
    /**
     * Контейнер, в который добавляется элемент загрузки
     */
    lateinit var root: FrameLayout

    /**
     * Инстанс элемента загрузки
     */
    lateinit var loader: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This walks up from the parent of container to the FrameLayout with id R.id.container. If
        // none is found, the loop stops at the topmost ancestor.
        var parentLayout = container?.parent
        // поднимаемся по иерархии до FrameLayout с id container
        while (parentLayout?.parent != null) {
            if ((parentLayout as? FrameLayout)?.id == R.id.container) {
                break
            }
            parentLayout = parentLayout?.parent
        }
        // This throws if container is null or the ancestor reached is not a FrameLayout.
        root = parentLayout as FrameLayout
        loader = LayoutInflater.from(context)
            .inflate(R.layout.vk_pay_checkout_progress_bar, root, false)
            .apply {
                // Inflating against root gives FrameLayout params, so gravity applies and the
                // loader is centred.
                layoutParams = (layoutParams as? FrameLayout.LayoutParams)?.apply {
                    gravity = Gravity.CENTER
                }
            }
        root.addView(loader)
        // The fragment has no view of its own. The loader is added to the shared root and stays
        // visible until hideLoader, and is removed when the view is destroyed.
        return null
    }

    override fun onDestroyView() {
        root.removeView(loader)
        super.onDestroyView()
    }

    /**
     * Показывает экран загрузки
     */
    open fun showLoader() {
        loader.visibility = View.VISIBLE
    }

    /**
     * Выключает экран загрузки
     */
    open fun hideLoader() {
        loader.visibility = View.GONE
    }
}
