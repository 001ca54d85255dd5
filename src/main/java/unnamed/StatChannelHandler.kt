/*
 * Routes Flutter channel calls to statistics services, with the constructor's type choosing the
 * channel. Type 0 handles MRGSMyTracker events, device info and numbered stat events, and type 1
 * forwards log entries as stat event 9. Both branches cast parent to GCFlutterActivity to reach
 * its stat manager, so parent must be that activity, and any other type throws.
 */
package unnamed

import app.bridge.GcStatLogTree
import com.my.mygamesapp.GCFlutterActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import org.json.JSONObject
import ru.pelraro.mrgservice.MRGSMyTracker

class StatChannelHandler(private val type: Int, private val parent: Any?) : MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: Result) {
        when (type) {
            0 ->
                try {
                    when (call.method) {
                        "addMyTrackerEvent" -> {
                            val event = call.arguments as String
                            MRGSMyTracker.getInstance().trackEvent(event, null)
                            result.success(null)
                        }
                        "addStatDevice" -> {
                            (parent as GCFlutterActivity).statManager().sendDeviceInfo(true)
                            result.success(null)
                        }
                        "addStatEvent" -> {
                            // The argument is a JSON string, and optInt, optString and optLong
                            // give 0 or "" for absent keys, so only a negative eventId is
                            // rejected. For example, {"eventId":5,"tag":7} sends event 5 with tag
                            // 7 and all other tags 0. Dart receives the manager's updateText.
                            val event= JSONObject(call.arguments as String)
                            val eventId= event.optInt("eventId")
                            if (eventId<0) throw Exception("Wrong event id: $eventId")
                            val statManager= (parent as GCFlutterActivity).statManager()
                            statManager.sendEvent(eventId, event.optString("extInfo"),
                                    event.optString("extInfo2"), event.optString("extInfo3"),
                                    event.optLong("tag"), event.optLong("tag2"), event.optLong("tag3"), event.optLong("tag4"), event.optLong("tag5"))
                            result.success ((parent as GCFlutterActivity).statManager().updateText)
                        }
                        else -> result.notImplemented()
                    }
                } catch (e: Throwable) {
                    (parent as GCFlutterActivity).statManager().logThreadError("flutterChannel", Thread.currentThread(), e)
                    result.error(e.toString(), null, null)
                }
            // Here getLong and getString throw when a key is missing, and with no catch in this
            // branch, that exception leaves onMethodCall.
            1 -> {
                if (call.method == "add") {
                    val s=call.arguments as String
                    val j= JSONObject(s)
                    val timber= (parent as GCFlutterActivity).gcStatTimber
                    val l1= j.getLong("level")
                    val msg=j.getString("msg")
                    val stack=j.getString("stack")
                    // each log entry gets the next value of the shared counter
                    val counter = synchronized(timber) { ++GcStatLogTree.sequence }
                    // msg and stack fill the first two text fields, the counter goes in tag1 and
                    // the level in tag2.
                    timber.gcStatManager.sendEvent(9, msg, stack, tag1 = counter, tag2 = l1)
                    result.success (null)
                } else result.notImplemented()
            }
            else -> throw NullPointerException()
        }
    }
}
