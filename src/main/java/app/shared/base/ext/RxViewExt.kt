package app.shared.base.ext

import android.view.View
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Adds the subscription to the composite, which disposes it with the others. */
fun Disposable.addTo(disposables: CompositeDisposable): Disposable {
    disposables.add(this)
    return this
}

/** The same as addTo (the name the search parameters sheet calls). */
fun Disposable.addToComposite(disposables: CompositeDisposable): Disposable = addTo(disposables)

/** Shows the view, fading it in from transparent. */
fun View.fadeIn() {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(200L).start()
}
