/*
 * Starts a file download for a web app and reports its progress back through the bridge under the
 * caller's callbackId. invoke strips the filename to its last path segment, then builds one of two
 * Observable sources of (flag, percent) pairs. For a valid URL it uses DownloadManager and a
 * PublishSubject stored in PendingResults.subjects under the enqueue id. For any other url it
 * saves the data with FileSaveTask and then emits (true, 100). Both sources feed the same consumer
 * and error callback, and the subscription is handed to disposeOnDestroy with the app's view.
 */
package com.vk.superapp.browser.internal.bridges.js

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import app.superapp.util.disposeOnDestroy
import app.browser.bridge.callbacks.DownloadFileConsumer
import app.browser.bridge.callbacks.DownloadFileErrorCallback
import app.bridge.requests.FileSaveTask
import app.bridge.requests.PendingResults
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.internal.operators.mixed.CompletableAndThenObservable
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust
import io.reactivex.rxjava3.subjects.PublishSubject

internal class FileDownloadAction(
    private val url: String,
    private val context: Context,
    private val filename: String,
    private val bridge: JsVkBrowserCoreBridge,
    private val callbackId: String
) : () -> Unit {

    override fun invoke() {
        // A valid URL is handed to DownloadManager; anything else is saved as base64 data.
        val name = baseName(filename)
        // Both branches must produce the same (flag, percent) stream type so that one subscribe
        // call below can handle either.
        val result: Observable<Pair<Boolean, Int>> = if (URLUtil.isValidUrl(url)) {
            val uri = Uri.parse(url)
            val request = DownloadManager.Request(uri).apply {
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                allowScanningByMediaScanner()
            }
            val subject = PublishSubject.create<Pair<Boolean, Int>>()
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            if (manager != null) {
                // The enqueue id is the key under which the subject is stored, so whatever later
                // looks up PendingResults.subjects must use this same id to push progress into the
                // stream.
                val enqueue = manager.enqueue(request)
                PendingResults.subjects[enqueue] = subject
            }
            subject
        } else {
            // The pair is emitted only after FileSaveTask finishes without throwing; if it throws,
            // the error goes to DownloadFileErrorCallback instead.
            CompletableAndThenObservable(
                CompletableFromCallable(FileSaveTask(context, name, url)),
                ObservableJust(Pair(true, 100))
            )
        }

        // The empty action means completion itself sends nothing; only emitted pairs and errors
        // reach the bridge.
        result.subscribe(
            DownloadFileConsumer(bridge, callbackId),
            DownloadFileErrorCallback(bridge),
            Functions.EMPTY_ACTION
        ).disposeOnDestroy(bridge.appState?.view)
    }

    /**
     * Example: "dir/sub\\file.txt" gives "file.txt", and "a/.." gives "..", which becomes "__".
     */
    private fun baseName(name: String): String {
        val base = name.substringAfterLast('/').substringAfterLast('\\')
        return if (base == "." || base == "..") base.replace('.', '_') else base
    }
}
