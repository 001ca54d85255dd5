/*
 * Plays a vibration pattern for a page request and reports the outcome through the bridge.
 * vibrateFromJson reads a string from the request JSON, turns it into a pattern with a factory
 * supplied by the caller and hands it to vibrate. If either step fails, the page gets
 * INVALID_PARAMS. vibrate sends {"result": true} when the device has a vibrator,
 * UNSUPPORTED_PLATFORM when it has none, and UNKNOWN_ERROR when the bridge has no context.
 */
package app.browser.bridge.handlers;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;
import com.vk.superapp.browser.internal.utils.VibrationUtils;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.superapp.util.AppUtilsKt;
import app.util.text.MessageUtils;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.functions.Function1;

public final class VibrationHandler {
   public final JsVkBrowserBridge bridge;
   public final VibrationUtils vibrationUtils;

   public VibrationHandler(JsVkBrowserBridge bridge) {
      this.bridge = bridge;
      this.vibrationUtils = new VibrationUtils();
   }

   public final void vibrate(JsApiMethodType type, VibrationUtils.VibrationPattern pattern) {
      Context context = this.bridge.getContext();
      if (context == null) {
         AppUtilsKt.sendError(this.bridge, type, VkAppsErrors.Client.UNKNOWN_ERROR, null, null, null);
         return;
      }
      // "vibrator" is the service name that Context.VIBRATOR_SERVICE holds; a missing service is
      // treated the same as a device without a vibrator.
      Vibrator vibrator = (Vibrator) context.getSystemService("vibrator");
      boolean vibrated = false;
      if (vibrator != null && vibrator.hasVibrator()) {
         // From API 26 the pattern's timings and amplitudes build a waveform; older versions get
         // only the on/off timing pattern. A repeat index of -1 plays the pattern once.
         if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern.getTimings(), pattern.getAmplitudes(), -1));
         } else {
            vibrator.vibrate(pattern.getPattern(), -1);
         }
         vibrated = true;
      }
      if (vibrated) {
         AppUtilsKt.sendResponse(this.bridge, type, MessageUtils.jsonPutBoolean("result", true, "JSONObject().put(\"result\", true)"), null);
      } else {
         AppUtilsKt.sendError(this.bridge, type, VkAppsErrors.Client.UNSUPPORTED_PLATFORM, null, null, null);
      }
   }

   public final void vibrateFromJson(JsApiMethodType type, String json, String key, Function1<? super String, ? extends VibrationUtils.VibrationPattern> patternFactory) {
      VkAppsErrors.Client client = VkAppsErrors.Client.INVALID_PARAMS;
      String value = null;
      try {
         // getString throws for malformed JSON or a missing key, which leaves value null; for
         // example, key "k" in {"k":"x"} gives "x".
         value = new JSONObject(json).getString(key);
      } catch (JSONException e) {
         // malformed JSON or missing key: value stays null
      }
      if (value == null) {
         AppUtilsKt.sendError(this.bridge, type, client, null, null, null);
         return;
      }
      // The factory decides which strings name a pattern; when it returns null for an unknown one,
      // the page gets INVALID_PARAMS and the device does not vibrate.
      VibrationUtils.VibrationPattern pattern = patternFactory.invoke(value);
      if (pattern == null) {
         AppUtilsKt.sendError(this.bridge, type, client, null, null, null);
         return;
      }
      vibrate(type, pattern);
   }
}
