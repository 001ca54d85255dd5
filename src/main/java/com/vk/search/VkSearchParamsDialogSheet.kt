/*
 * Builds and shows a modal bottom sheet that hosts a search-parameters view, with a clickable
 * end-title action and two event-bus subscriptions. The constructor does all the work: it
 * configures the builder, registers the listeners and calls show(), so creating an instance is
 * enough to put the sheet on screen. The subscriptions are made only when the sheet's showing
 * listener fires. They are collected in disposables, which this class exposes but never disposes
 * itself.
 */
package com.vk.search

import android.app.Activity
import android.view.View
import app.shared.base.ext.addTo
import app.shared.base.ext.addToComposite
import app.rx.view.PublishSubjectHolder
import app.shared.search.ClearEventConsumer
import app.search.ClearEventPredicate
import app.search.DismissDialogConsumer
import app.search.ParamsEventPredicate
import app.shared.ui.views.sheet.settings.SheetSettings
import com.my.mygamesapp.R
import com.vk.core.extensions.resolveColor
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.search.view.VkBaseSearchParamsView
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class VkSearchParamsDialogSheet(activity: Activity, childView: View) {
    val disposables = CompositeDisposable()
    var bottomSheet: ModalBottomSheet

    init {
        bottomSheet = with(ModalBottomSheet.Builder(activity, null)) {
            setView(childView)
            setTitle(R.string.vk_discover_search_params_title)
            params.backgroundColor = activity.resolveColor(R.attr.vk_background_content)
            // The tap handler casts childView to VkBaseSearchParamsView, so any other view type
            // throws ClassCastException on the first tap; it then calls h() on its searchParams
            // and passes a_4 to c().
            params.endTitleClickListener = {
                val paramsView = childView as VkBaseSearchParamsView
                paramsView.searchParams.h()

                paramsView.c(paramsView.a_4)
            }
            // Both streams filter the shared ANY subject and deliver on the main thread, so the
            // consumers can touch views; errors are only logged.
            params.showingListener = {
                PublishSubjectHolder.ANY
                    .asObservable()
                    .filter(ParamsEventPredicate.INSTANCE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DismissDialogConsumer(this@VkSearchParamsDialogSheet)) {
                        WebLogger.e(it)
                    }
                    .addToComposite(disposables)

                PublishSubjectHolder.ANY
                    .asObservable()
                    .filter(ClearEventPredicate.INSTANCE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ClearEventConsumer(this@VkSearchParamsDialogSheet)) {
                        WebLogger.e(it)
                    }
                    .addTo(disposables)
            }
            params.endTitle = context.getString(R.string.vk_discover_search_params_clear)
            c.T = null

            // show() comes last so every setting above is in place before the sheet is displayed.
            b(SheetSettings(false, 1))
            show()
        }
    }

    /** The sheet, under the name DismissDialogConsumer reads (a_4). */
    @JvmField val a_4: ModalBottomSheet = bottomSheet
}
