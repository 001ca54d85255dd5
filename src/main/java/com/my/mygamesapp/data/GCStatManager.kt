package com.my.mygamesapp.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.provider.Settings
import app.bridge.AccountStorage
import app.bridge.ContextHolder
import app.util.net.http.ext.await
import app.util.net.http.ext.urlEncoded
import com.my.mygamesapp.BuildConfig
import io.sentry.Sentry
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.net.URLDecoder
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.zip.CRC32
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

@SuppressLint("HardwareIds")
class GCStatManager(private val context: Context,
                    private val appStorage: AccountStorage,
                    private val httpManager: ContextHolder
){
    companion object {
        /**
         * The stat host's upload URL, read when a manager is made: a setting (system property
         * app.stat.url), so a run can point the uploads at a local server.
         */
        @JvmStatic
        var statUrl: String = System.getProperty("app.stat.url", "https://stat.service.example/statroot")
    }

    enum class StatType(private val internalVal: String) {
        //Преобразование рабочих значений
        Event("EV"),
        Device("DEV");

        fun getInternalVal(): String { return internalVal }
    }

    //Контейнер для данных
    class DataItem(val typ: StatType, data: String) {
        //Typ - тип данных
        //Data - данные
        internal var data: String = data

        fun appendIntParam(name: String, tagVal: Int, defaultVal: Int = 0) {
            // A value equal to the default is omitted entirely, e.g. tag 0 is not sent.
            if (tagVal != defaultVal) {
                if (data != "") {
                    data += "\t"
                }
                data += "$name:${tagVal}"
            }
        }

        fun appendLongParam(name: String, tagVal: Long, defaultVal: Long = 0) {
            if (tagVal != defaultVal) {
                if (data != "") {
                    data += "\t"
                }
                data += "$name:${tagVal}"
            }
        }

        fun addParam(name: String, tagVal: String?) {
            // Null or empty values add nothing, so a missing push token omits "pusht".
            if (tagVal.isNullOrEmpty()){
                return
            }

            //Замена табуляции и переводов строк
            //Затем удаление спецсимволов
            if (data != "") {
                data += "\t"
            }
            // Tabs, CR and LF become "|" before other control characters are stripped. Reversing
            // the order would delete them instead. Either way a value can never break the
            // tab-separated fields or the one-line-per-item body.
            data += "$name:${tagVal.replace("[\\t\\r\\n]".toRegex(), "|")
                .replace("[\\x00-\\x1F]".toRegex(), "")}"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DataItem) return false

            // Items are equal when both type and accumulated data match.
            if (typ != other.typ) return false
            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return 31 * typ.hashCode() + data.hashCode()
        }

        override fun toString(): String {
            return "DataItem(typ=$typ, data=$data)"
        }
    }

    private class CoroutineErrorHandler(private val manager: GCStatManager)
        : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Coroutine failures are reported as stat events.
            manager.logThreadError("Coroutine", Thread.currentThread(), exception)
        }
    }

    val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler(this)

    //Переменные
    private var requestOrder = 0 //Порядковый номер запроса на отправку данных от устройствадо сервера, не совпадает с порядковым номером события в игре
    private var eventOrder = 0 //Порядок событий

    //Ошибки в системе сбора статистики - показываем их только раз
    private var errorReported = false

    //Ассинхронная работа
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    //Классы HTTP
    private var lastResponseCode = -3
    private var lastError = ""

    //Время
    private var lastSendTime = Date(0)

    //Данные запроса статистики
    var updateText = ""
        private set

    private var retryDelay = 2000
    private val minDelayMs = 2000 //Минимальная задержка между отправками
    private val maxDelayMs = 64000 //Максимальная задержка повторной отправки

    //Адрес подключения к серверу статистики
    private val baseUrl = statUrl
    /**
     * Computed once, on first send. A non-release build type is appended after a space, e.g. "1.2
     * debug", before encoding.
     */
    private val fixedUrl by lazy { //sync
        //По умолчанию когда приложение собрано, то версия приложения release
        //В отладочной сборке всегда будет добавлен тэг для понимания, что это не релизная сборка, а отладочная
        val id = urlEncoded(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
        val buildId = BuildConfig.VERSION_CODE
        val buildName = urlEncoded(BuildConfig.VERSION_NAME +
                (if (BuildConfig.BUILD_TYPE != "release") {" " + BuildConfig.BUILD_TYPE} else {""}))

        "${baseUrl}?stand=4&os=0&device_id=$id&build_id=$buildId&build_name=$buildName"
    }

    private val httpClient: OkHttpClient by lazy {
        val b =  OkHttpClient.Builder()

        // Full request and response bodies are logged only in debuggable builds.
        if ((httpManager.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0){ //Включить Interceptor для отлавливания запросов, только если сборка debug
            val http = HttpLoggingInterceptor()
            http.level = HttpLoggingInterceptor.Level.BODY
            b.addInterceptor(http)
        }

        b.build()
    }


    //Separate threads
    private val lock = SyncLock()
    private val pendingStats = ArrayList<DataItem>()

    //Конструктор
    init {
        // Device info goes straight into the queue rather than through addStat, so it is in the
        // first batch sent here.
        scope.launch(block = {
            //---Запрос о состояниях устройства---
            sendDeviceInfo(false)

            //---Начало работы---
            sendStatImmediately()

            //---Запуск Таймеров---
            while (true) {
                //<---------------------- WAIT ------------------------>
                delay(minDelayMs.toLong())

                //Проверяем, можно ли сейчас отправлять данные
                var needSend = false

                // lastSendTime is written under the same lock in sendStatImmediately.
                val sendTime = synchronized(lock) {
                    lastSendTime
                }
                val curTime = System.currentTimeMillis()
                val waitTime = curTime - sendTime.time
                // The loop wakes every 2000 ms but sends only when retryDelay has elapsed since
                // the last attempt. lastSendTime starts at Date(0), so the first check always
                // passes.
                if (retryDelay <= waitTime)
                    needSend = true

                //Отправка данным статистики
                if (needSend) {
                    sendStatImmediately() //Отправить данные
                }
            }
        })
    }

    //---------------------------------------------------------
    //---------------------ПУБЛИЧНЫЕ ФУНКЦИИ-------------------
    //---------------------------------------------------------

    //---Добавить новые данные для статистики для отправки---
    fun addStat(item: DataItem) {
        // Queued at once (not in a launched coroutine), so a forceSendStat right after sends it.
        try {
            synchronized(lock) {
                pendingStats.add(item)
            }
        } catch (e: Throwable) {
            // Only the first failure to queue is sent to Sentry.
            if (!errorReported) {
                //---Формируем отчет об ошибке---
                Sentry.captureException(e)
                errorReported = true
            }
        }
    }

    //---------------------------------------------------------
    //---------------------ПРИВАТНЫЕ ФУНКЦИИ-------------------
    //---------------------------------------------------------

    //----Запрос устройств информации о телефоне----
    internal fun sendDeviceInfo(sendNow: Boolean) {
        //Получить данные
        var osn = "Android-${Build.VERSION.RELEASE} (" + Build.SUPPORTED_ABIS.joinToString(
            ","
        ) + ")"
        var devn = Build.BRAND + " " + Build.MODEL + " " + Build.BOOTLOADER
        var lang = Locale.getDefault().language + "_" + Locale.getDefault().country
        val pushToken = appStorage.prefs.getString("pushToken", "")!!

        val item = DataItem(StatType.Device, "")

        //Добавить данные информации
        item.addParam("osn", osn)
        item.addParam("devn", devn)
        item.addParam("lang", lang)
        item.addParam("pusht", pushToken)

        if (sendNow)
            addStat(item)
        else
            synchronized(lock) { pendingStats.add(item) }
    }

    //---Отправка системного события---
    fun sendEvent(eventId: Int,
                  ext1: String? = null, ext2: String? = null, ext3: String? = null,
                  tag1: Long = 0, tag2: Long = 0, tag3: Long = 0, tag4: Long = 0, tag5: Long = 0){

        // Throws IllegalStateException to the caller for 0 or negative ids.
        if (eventId <= 0){
            error("eventId cannot be <=0")
        }

        // Client time in whole seconds.
        val clts = System.currentTimeMillis() / 1000

        val item = DataItem(StatType.Event, "ev:${eventId}\tclts:${clts}")

        //Добавить данные информации
        item.addParam("extinf", ext1)
        item.addParam("extinf2", ext2)
        item.addParam("extinf3", ext3)

        // Omitted while userId is 0.
        item.appendLongParam("uid", appStorage.userId, 0L)

        item.appendLongParam("tag", tag1)
        item.appendLongParam("tag2", tag2)
        item.appendLongParam("tag3", tag3)
        item.appendLongParam("tag4", tag4)
        item.appendLongParam("tag5", tag5)

        synchronized(lock){
            eventOrder++

            item.appendIntParam("ord", eventOrder)
        }

        //Добавить данные
        addStat(item)
    }

    //---Основной метод, который отсылает данные на сервер---
    internal suspend fun sendStatImmediately() {
        try {
            //Проверяем, есть ли данные для отправки статистики
            var statToSend = ""
            var pendingStatsCopy = ArrayList<DataItem>() //Для повторной отправки данных

            synchronized(lock) {
                if (pendingStats.isEmpty()) {
                    // An empty queue sends nothing and leaves lastSendTime unchanged, so the next
                    // tick checks again.
                    return
                }

                //Составляем список данных для отправки статистики
                for (stat in pendingStats) {
                    // Each item becomes one body line, "EV\t<data>\n" or "DEV\t<data>\n".
                    statToSend += "${stat.typ.getInternalVal()}\t${stat.data}\n"
                }

                pendingStatsCopy.addAll(pendingStats)
                pendingStats.clear() //После составления списка для отправки данных чистим список отправки статистики
            }

            //Составить полную ссылку
            val byteStatData = statToSend.toByteArray()
            // The checksum covers exactly the bytes posted as the body. toHexString drops leading
            // zeros, e.g. 0x0ABC gives "abc".
            val crc = CRC32()
            crc.update(byteStatData)

            var urlToSend = "${fixedUrl}&login=${urlEncoded(appStorage.login)}&lang=${urlEncoded(appStorage.lang)}"
                    .plus("&srv_resp=${lastResponseCode}")
                    .plus("&ord=${synchronized(lock) { ++requestOrder }}")
                    .plus("&chksum=${java.lang.Long.toHexString(crc.value).lowercase(Locale.US)}")

            if (lastError.isNotEmpty()) {
                // The error text is capped at 400 characters before encoding.
                urlToSend += "&srv_err=${urlEncoded(lastError.take(400))}"
            }

            val request = Request.Builder()
                .url(urlToSend)
                .post(byteStatData.toRequestBody(null, 0, byteStatData.size))
                .build()

            var success = false

            // An error is reported only on the next request, then cleared, so it is sent once.
            lastError = ""

            try {
                httpClient.newCall(request).await().use { httpResp ->
                    val code = httpResp.code
                    // Redirect codes 3xx also count as success.
                    success = code in 200..399
                    if (success) {
                        // An absent header yields an empty string.
                        updateText = URLDecoder.decode(httpResp.header("GCM-Update-Text") ?: "", "UTF-8")
                    }
                    lastResponseCode = code
                }
            }
            catch (e: Throwable){
                // -2 marks any exception and -100 an IOException. -3 means no request has been
                // made yet.
                lastResponseCode = -2
                val writer = StringWriter()
                e.printStackTrace(PrintWriter(writer))
                lastError = e.toString() + " " + e.message + " " + writer

                if (e is IOException) {
                    lastResponseCode = -100
                    retryDelay = 0 //Сбрасываем накопленную задержку
                }
            }

            //Здесь обрабатываем результаты отсылки запросов на сервер
            synchronized(lock) {
                val curTime = Date()
                lastSendTime = curTime

                if (success) {
                    // Сбрасываем задержку
                    retryDelay = minDelayMs
                } else {
                    // Возвращаем данные для отправки, так как произошла ошибка отправки данных
                    pendingStats.addAll(pendingStatsCopy)

                    //Формируем повторную задержку
                    retryDelay *= 2

                    // After an IOException resets retryDelay to 0, doubling still gives 0, so this
                    // clamp restores 2000. Repeated failures give 4000, 8000, … 64000, then stay
                    // at 64000.
                    if (retryDelay > maxDelayMs) {
                        retryDelay = maxDelayMs
                    } else if (retryDelay < minDelayMs) {
                        retryDelay = minDelayMs
                    }
                }
            }
        } catch (e: Throwable) {
            Sentry.captureException(e)

            // give it up
            retryDelay = maxDelayMs
        }
    }

    //---Блокирующая отправка накопленной статистики---
    fun forceSendStat() {
        // Blocks the calling thread until the send attempt finishes.
        runBlocking {
            sendStatImmediately()
        }
    }

    //---------------------------------------------------------
    //---------------------ВСПОМОГАТЕЛЬНЫЙ ФУНКЦИИ--------------
    //---------------------------------------------------------
    private class SyncLock

    fun logThreadError(prefix: String, thread: Thread?, e: Throwable?) {
        // Identifies the failure as "<pid>.<thread id>", with "null" when no thread is given.
        val packageName = "${android.os.Process.myPid()}.${thread?.id?.toString() ?: "null"}"
        val writer = StringWriter()
        e?.printStackTrace(PrintWriter(writer))
        // The error is queued as an ordinary event, so it is delivered by the same retry loop.
        sendEvent(
            148,
            "[ERROR] $packageName $prefix: ${e?.message}",
            writer.toString()
        )
    }
}
