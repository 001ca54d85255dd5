/*
 * Kotlin extensions and helpers for the mini-app browser layer: thin wrappers over bridge and
 * presenter event calls, Parcel boolean encoding, a single-thread executor factory, a delayed ping
 * chain in RxJava, sensor streams, disposal tied to a view's lifetime, string joining, JavaScript
 * evaluation with a fallback, bottom-sheet theming and list decoration. None of the functions
 * keeps state at file level. Call order matters inside nextPingMaybe, where the loader is called
 * under pageLoader.lock before the delayed Rx chain is assembled.
 */
@file:JvmName("AppUtilsKt")

package app.superapp.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.hardware.SensorManager
import android.net.Uri
import android.os.Parcel
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.findActivity
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.util.Screen
import com.vk.core.view.doOnLayoutChange
import com.vk.lists.AdapterWrapper
import com.vk.lists.RecyclerPaginatedView
import ui.cards.decor.DividerItemDecoration
import app.superapp.bridge.ServiceLocator
import app.bridge.events.BridgeMarker
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import app.browser.view.BrowserPresenter
import app.browser.view2.MiniAppView
import app.browser.webview.ActivityDestroyListener
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import app.browser.callbacks.OwnerPassthrough
import app.browser.callbacks.PageLoader
import app.lists.paging.DividerFlagSource
import app.browser.callbacks.PendingStateResolver
import app.browser.callbacks.StateUpdater
import com.vk.superapp.browser.utils.DecoratorOptions
import app.bridge.sensor.SensorSubscription
import app.bridge.sensor.Vector3D
import com.vk.superapp.core.threads.NamedThreadFactory
import com.vk.superapp.core.utils.ExecutorProvider
import com.vk.superapp.core.utils.WebLogger
import app.ui.theme.ThemeUtils
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

inline fun BridgeMarker.callDispatcher(type: JsApiMethodType, allowed: Boolean = true) = checkAccess(type, allowed)
inline fun BridgeMarker.sendResponse(type: JsApiMethodType, data: JSONObject, forwardMessage: String? = null) = sendSuccessEvent(type, data, null)
inline fun BridgeMarker.sendError(type: JsApiMethodType, error: VkAppsErrors.Client, entrypoint: String? = null, data: Pair<Pair<String, String>, String?>? = null, forwardMessage: String? = null) = sendErrorEvent(type, error, entrypoint, data, forwardMessage)
inline fun BrowserPresenter.sendPresenterError(type: JsApiMethodType, error: VkAppsErrors.Client, entrypoint: Pair<Pair<String, String>, String?>? = null) = sendError(type, error, null)
/**
 * Any nonzero byte reads as true, which pairs with writeBoolean below writing exactly 1 or 0.
 */
inline fun Parcel.readBoolean(): Boolean = readByte() != 0.toByte()

inline fun Parcel.writeBoolean(value: Boolean) {
    writeByte((if (value) 1 else 0).toByte())
}

/** Передаёт сообщение в журнал без исключения. */
fun logMessage(logger: WebLogger.Logger, level: Int, message: String? = null, error: Throwable? = null) =
    logger.log(level, message, null)

/** Создаёт однопоточный исполнитель с именованными потоками. */
@JvmOverloads
fun createExecutor(provider: ExecutorProvider, threadName: String, priority: Int = 1, keepAliveMs: Long = 0L): ExecutorService {
    // Core and maximum size are both 1, so tasks run one at a time in submission order, and the
    // unbounded LinkedBlockingQueue holds the rest without rejecting for capacity.
    val executor = ThreadPoolExecutor(1, 1, keepAliveMs, TimeUnit.MILLISECONDS, LinkedBlockingQueue(),
        NamedThreadFactory(threadName, priority))
    // allowCoreThreadTimeOut(true) throws IllegalArgumentException when keep-alive is zero, so it
    // is enabled only for a nonzero keepAliveMs, letting the single idle thread exit and be
    // recreated on the next task.
    if (keepAliveMs != 0L) {
        executor.allowCoreThreadTimeOut(true)
    }
    return executor
}

/**
 * Under pageLoader.lock it reads the current result's priority, increments retryCount and gets a
 * fresh Observable from loader, so concurrent callers see consistent counts. It then takes the
 * first item (an error if the source is empty), runs StateUpdater after success, maps through
 * OwnerPassthrough, waits retryPingDelay ms and resolves to a Maybe through PendingStateResolver.
 */
@JvmOverloads
fun nextPingMaybe(pageLoader: PageLoader<*>, retryPingDelay: Long = 200L): Maybe<*> {
    // Priority is null when there is no result yet, and the loader is then invoked with null.
    val source = synchronized(pageLoader.lock) {
        val r_ = pageLoader.result
        val priority = r_?.getPriority()
        pageLoader.retryCount++

        pageLoader.loader.invoke(priority) as Observable<*>
    }
    val pinged = source
        .firstOrError()
        .doAfterSuccess(StateUpdater(
            pageLoader))
        .map(OwnerPassthrough(
            pageLoader))
    // With delayError false, an upstream error is delivered at once instead of waiting out the
    // delay, while a success waits on the computation scheduler.
    val delayed = pinged.delay(retryPingDelay, TimeUnit.MILLISECONDS, Schedulers.computation(), false)
    return SingleFlatMapMaybe(delayed, PendingStateResolver.INSTANCE)
}

/** Сбрасывает анимацию представления и задаёт ему прозрачность и смещение по Y. */
fun View?.resetViewAnimation(alpha: Float, translationY: Float) {
    // A null receiver is a no-op, so callers may pass an optional view.
    if (this == null) return

    clearAnimation()

    setAlpha(alpha)
    setTranslationY(translationY)
    // Listeners are detached before cancel, so the cancelled animation fires no end or update
    // callback into old listeners.
    animate().setListener(null).setUpdateListener(null).cancel()
}

/** Наблюдает за 3D-вектором датчика с помощью предоставленного отображения. */
fun Context.observeVector3D(samplingPeriod: Int, sensorType: Int, mapper: (x: Float, y: Float, z: Float) -> Vector3D): Flowable<Vector3D> {
    // Each sensor event's first three values are passed to mapper as x, y and z.
    val observeVector = { values: FloatArray -> mapper(values[0], values[1], values[2]) }
    val sensorManager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    // Without a sensor service the stream completes at once and emits nothing.
    return if (sensorManager == null) {
        Flowable.empty()
    } else {
        // MISSING does no buffering itself; throttleLatest then lets through at most one vector
        // per samplingPeriod microseconds, keeping the newest. For example, samplingPeriod 20000
        // gives at most 50 vectors per second.
        Flowable.create(SensorSubscription(sensorManager, sensorType, samplingPeriod, observeVector), BackpressureStrategy.MISSING)
            .throttleLatest(samplingPeriod.toLong(), TimeUnit.MICROSECONDS)
    }
}

/** Проверка и наличие сенсора. */
fun Context.hasSensor(sensorType: Int): Boolean {
    // True only when the sensor service exists and reports a default sensor of this type.
    return (getSystemService(Context.SENSOR_SERVICE) as? SensorManager)
               ?.getDefaultSensor(sensorType) != null
}

fun Uri.Builder.appendEmptyPath(): Uri.Builder = appendEncodedPath("")

/**
 * Освобождает подписку вместе с мини-приложением; без него — при уничтожении активити.
 */
fun Disposable.disposeOnDestroy(view: MiniAppView?): Disposable {
    val lifecycleOwner = view?.getActivity() as? FragmentActivity

    // With a view, the subscription joins the view's disposables and is released together with
    // them.
    if (view != null) {
        view.getDisposables().add(this)
    } else if (lifecycleOwner != null) {
        if (!lifecycleOwner.isFinishing && !lifecycleOwner.isDestroyed) {
            lifecycleOwner.application.registerActivityLifecycleCallbacks(
                ActivityDestroyListener(lifecycleOwner, this))
        } else dispose()
    }
    // Returns the receiver so the call can be chained after subscribe.
    return this
}

/** Собирает элементы коллекции в строку через разделитель. */
fun Collection<*>.joinItems(delimiter: String, transform: ((Any?) -> CharSequence)? = null): String {
    // The early return keeps the trailing-delimiter trim below from computing a negative length.
    if (isEmpty()) {
        return ""
    }
    val builder = StringBuilder()
    builder.setLength(0)
    for (item in this) {
        // Without transform, each item goes through StringBuilder.append, so a null item appears
        // as the text null.
        if (transform != null) builder.append(transform(item)) else when (item) {
            is Int -> builder.append(item)
            is Long -> builder.append(item)
            else -> builder.append(item)
        }
        // A delimiter follows every item and the last one is cut afterwards: [1, 2] with ", "
        // builds "1, 2, " and trims to "1, 2".
        builder.append(delimiter)
    }
    builder.setLength(builder.length - delimiter.length)
    return builder.toString()
}

/** Выполняет JavaScript, при ошибке загружает его как javascript:-адрес. */
fun WebView.evaluateJs(js: String) {
    // Any exception from evaluateJavascript falls back to loadUrl with the javascript: scheme;
    // either way no result is returned to the caller.
    try {
        evaluateJavascript(js, null)
    } catch (e: Exception) {
        loadUrl("javascript:$js")
    }
}

/** Применяет тему суперприложения, если у активити её ещё нет. */
fun ModalBottomSheet.Builder.applySuperappTheme(): ModalBottomSheet.Builder {
    // An activity whose theme already passes ThemeUtils.isThemeApplied leaves the builder
    // untouched; otherwise, including when no activity is found, the sheet theme comes from
    // ServiceLocator.
    val activity = context.findActivity()
    if (activity != null) {
        val theme = activity.theme
        if (ThemeUtils.isThemeApplied(theme)) {
            return this
        }
    }
    val themeProvider = ServiceLocator.getInternalUi()
    val superappTheme = ServiceLocator.getThemeKey()
    setSheetTheme(themeProvider.resolveTheme(superappTheme))
    return this
}

/** Ищет активити среди обёрток контекста. */
fun Context.findActivity(): Activity? {
    // Follows baseContext links until it reaches an Activity or a context that is not a wrapper; a
    // ContextThemeWrapper around an Activity yields that Activity, while an Application context
    // yields null.
    var context = this
    while (true) {
        val isActivity = context is Activity
        if (isActivity || context !is ContextWrapper) {
            return if (isActivity) context as Activity else null
        }
        context = context.baseContext
    }
}

/** Устанавливает карточный декоратор и боковые отступы списка. */
fun RecyclerPaginatedView.updateCardDecorator(options: DecoratorOptions? = null): DividerItemDecoration {
    val isWide = Screen.isWideScreen(recyclerView.context)
    var adapter: RecyclerView.Adapter<*>? = recyclerView.adapter
    // Only one wrapper level is unwrapped. The cast below fails when the adapter is null or not a
    // DividerFlagSource.
    if (adapter is AdapterWrapper) {
        adapter = adapter.wrappedAdapter
    }
    val decoration = DividerItemDecoration(recyclerView, adapter as DividerFlagSource, !isWide)
    val top = Screen.dp(2.0f)
    val bottom = Screen.dp(3.0f)
    // side is 8 dp on wide screens and 0 otherwise, and it becomes the first item's top spacing;
    // the last item gets no bottom spacing.
    val side = if (isWide) Screen.dp(8.0f) else 0
    decoration.topSpacing = top
    decoration.bottomSpacing = bottom
    decoration.firstTopSpacing = side
    decoration.lastBottomSpacing = 0
    // Stores the decoration on this view under a fixed tag key.
    setTag(388576741, decoration)
    // Decorations are recomputed after each layout change, so spacing follows size changes such as
    // rotation.
    doOnLayoutChange(recyclerView) { recyclerView.invalidateItemDecorations() }

    // Боковой отступ списка на широких экранах
    val context = recyclerView.context
    // On wide screens the padding is half the width beyond 924 dp, but at least 16 dp: 1200 gives
    // 276 / 2 = 138 dp, 960 gives 18 dp, and 940 gives 8, which is raised to 16 dp.
    var screenWidthDp = context.resources.configuration.screenWidthDp
    val sidePadding = if (Screen.isWideScreen(context)) {
        screenWidthDp -= 924
        Screen.dp(maxOf(16, screenWidthDp / 2))
    } else {
        0
    }
    recyclerView.scrollBarStyle = 33554432
    // With clipToPadding off, items scroll through the side padding instead of being cut at its
    // edge.
    recyclerView.clipToPadding = false
    recyclerView.setPadding(sidePadding, 0, sidePadding, 0)
    return decoration
}
