package lib.kit.superapp.core.rx

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import lib.kit.superapp.core.dialogs.LoadingDialog

/**
 * The request's answer on the main thread, its wait dialog (from [loadingDialogProvider]) shown while
 * it runs, and the request dropped when the activity is destroyed.
 */
fun <T : Any> Single<T>.bindSingle(activity: Activity, loadingDialogProvider: ((Activity) -> LoadingDialog)? = null): Single<T> =
    toObservable().bindObservable(activity, loadingDialogProvider).singleOrError()

fun <T : Any> Observable<T>.bindObservable(activity: Activity, loadingDialogProvider: ((Activity) -> LoadingDialog)? = null): Observable<T> {
    val dialog = loadingDialogProvider?.invoke(activity)
    var release: () -> Unit = {}
    return observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { d ->
            dialog?.show()
            release = disposeOnDestroy(activity, Disposable.fromAction { dialog?.dismiss(); d.dispose() })
        }
        .doFinally {
            dialog?.dismiss()
            release()
        }
}

/** Disposes [d] when the activity (a lifecycle owner) is destroyed; the result stops watching. */
private fun disposeOnDestroy(activity: Activity, d: Disposable): () -> Unit {
    val lifecycle = (activity as? LifecycleOwner)?.lifecycle ?: return {}
    val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) d.dispose() }
    lifecycle.addObserver(observer)
    return { lifecycle.removeObserver(observer) }
}
