package app.jalsavel.task

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import com.google.gson.JsonObject
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.core.api.SuperappApiManager
import app.screen.resolve.ApiRequest
import app.ads.AdSlots2
import app.ads.TimedAd
import app.api.command.ApiCommand
import app.screen.resolve.InterruptibleTask
import app.api.call.ApiCallObservable
import app.api.AuthApi
import app.api.AuthApiImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate
import io.reactivex.rxjava3.schedulers.Schedulers

fun AdSlots2.getAdInfo(type: AdvertisementType): TimedAd? {
    return when (type) {
        AdvertisementType.REWARDED -> getRewardedSlot()
        AdvertisementType.INTERSTITIAL -> getInterstitialSlot()
        AdvertisementType.BANNER -> getInterstitialSlot()
    }
}

/**
 * @return null if the value of the element is null or there is no such element
 * or boolean value of the element otherwise
 */
fun JsonObject.getBooleanOrNull(key: String): Boolean? {
    val element = this[key]
    // A missing key and a JSON null both give null; a value of another type can still throw during
    // conversion.
    return if (element == null || element.isJsonNull) null
    else element.asBoolean
}

/**
 * @return null if the value of the element is null or there is no such element
 * or float value of the element otherwise
 */
fun JsonObject.getFloatOrNull(key: String): Float? {
    val element = this[key]
    return if (element == null || element.isJsonNull) null
    else element.asFloat
}

/**
 * @return null if the value of the element is null or there is no such element
 * or int value of the element otherwise
 */
fun JsonObject.getIntOrNull(key: String): Int? {
    val element = this[key]
    return if (element == null || element.isJsonNull) null
    else element.asInt
}

/**
 * @return null if the value of the element is null or there is no such element
 * or long value of the element otherwise
 */
fun JsonObject.getLongOrNull(key: String): Long? {
    val element = this[key]
    return if (element == null || element.isJsonNull) null
    else element.asLong
}

/**
 * @return null if the value of the element is null or there is no such element
 * or string value of this element otherwise
 */
fun JsonObject.getStringOrNull(key: String): String? {
    val element = this[key]
    return if (element == null || element.isJsonNull) null
    else element.asString
}

fun SQLiteDatabase.dropAllTables() {
    runInTransaction {
        // collect the table names first, then drop them
        val tables = ArrayList<String>()
        // Internal sqlite_ tables are skipped because SQLite does not allow dropping them.
        rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%'", null).use { cursor ->
            while (cursor.moveToNext()) tables.add(cursor.getString(0))
        }
        // Names are quoted so that tables named with spaces or keywords still drop.
        tables.forEach { execSQL("DROP TABLE IF EXISTS \"$it\"") }
    }
}

fun<R> SQLiteDatabase.runInTransaction(action: SQLiteDatabase.() -> R): R {
    // Other connections can keep reading while this transaction holds the write lock.
    beginTransactionNonExclusive()
    return try {
        val result = action()
        setTransactionSuccessful()
        result
    } finally {
        // If the action throws, setTransactionSuccessful is never reached, so ending here rolls
        // back every change.
        endTransaction()
    }
}

fun parseColor(color: String): Int {
    // An empty string throws here.
    val hasHash = color[0] == '#'
    val shouldUseTen = hasHash && (color.length == 4 || color.length == 5)
    val shouldUseH = !hasHash && (color.length == 3 || color.length == 4)

    // "#abc" becomes "#AABBCC" and "abcd" becomes "#AABBCCDD"; other lengths are passed through
    // unchanged.
    val expandedColor = if (shouldUseTen || shouldUseH) {
        buildString {
            // short form: every digit after the optional '#' is doubled
            for (i in (if (hasHash) 1 else 0) until color.length) {
                append(color[i])
                append(color[i])
            }
        }.let { "#$it" }
    } else color
    return Color.parseColor(expandedColor.uppercase())
}

fun Cursor.getColumnString(column: String): String {
    // A missing column throws instead of returning a default.
    return getString(getColumnIndexOrThrow(column))
}

fun AuthApi.getAccountProfile(userId: String? = null, superToken: String? = null) =
    (this as AuthApiImpl).get(userId, superToken)

/**
 * @param threadHolder holder for an instance of the thread executing the request.
 */
fun <R : Any> ApiCommand<R>.toObservable(
    apiManager: SuperappApiManager,
    threadHolder: InterruptibleTask,
    method: String,
    interruptOnDispose: Boolean,
    request: ApiRequest<R>?
): Observable<R> {
    // Each subscription runs the request again, because ObservableCreate invokes the source once
    // per subscriber.
    return ApiCallObservable(threadHolder, this, apiManager, method, interruptOnDispose, request)
        .let { ObservableCreate<R>(it) }
}

/**
 * @param threadHolder holder for an instance of the thread executing the request.
 * If null, a new instance will be created
 */
fun<R : Any> ApiCommand<R>.toMainObservable(
    apiManager: SuperappApiManager,
    threadHolder: InterruptibleTask? = null,
    method: String = "",
    interruptOnDispose: Boolean = false,
    request: ApiRequest<R>? = null
): Observable<R> {
    // Without a holder, each call gets its own InterruptibleTask, and results are always delivered
    // on the Android main thread.
    return toObservable(apiManager, threadHolder ?: InterruptibleTask(), method, interruptOnDispose, request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
