/*
 * Static helpers for checkout code. They restore feature toggles from stored JSON, convert Java
 * objects to org.json values and exceptions to maps, and keep capped atomic request counts. They
 * also set up WebViews, views and colors, read Gson and ContentValues data, and route to checkout
 * screens. Links between them: the Gson getters guard through hasJsonValue, getAndAddCapped uses
 * addCapped, injectActivity uses checkNotNull, and the short showStatus overload delegates to the
 * masked one. Several methods take an int mask and a trailing Object after their real arguments;
 * bit 2 of the mask means an argument is replaced by its default.
 */
package welleza.checkout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.webkit.internal.WebViewFeatureInternal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vk.log.L;
import com.vk.superapp.welleza.checkout.feature.success.CheckoutStatusFragment;
import com.vk.superapp.welleza.checkout.feature.success.Status;
import com.vk.superapp.welleza.checkout.feature.success.states.Action;
import com.vk.superapp.welleza.checkout.feature.success.states.ButtonAction;
import com.vk.utils.vectordrawable.VectorPath;
import com.vungle.warren.utility.ViewUtility;

import androidx.webkit.WebViewFeature;
import androidx.webkit.internal.WebViewGlueCommunicator;

import i.q.toggle.FeatureToggles.Toggle;
import app.toggle.sync.storage.StorageHolder;
import app.toggle.sync.storage.StorageView;
import app.drawable.anim.PathProvider;
import app.anim.TipUtils;
import app.util.text.MessageUtils;
import app.superapp.bridge.ServiceLocator;
import app.checkout.ui.actions.CheckoutInteractor;
import app.checkout.animation.CheckoutRouter;
import app.checkout.animation.CheckoutRouterImpl;
import app.platform.superapp.pay.checkout.data.model.CheckoutModel;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import kotlin.text.StringsKt;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Utility methods for the app package.
 */
public final class CheckoutUtils {
    public static CheckoutInteractor checkoutComponent;

    /**
     * Reads the stored string for key and turns it into a Toggle. Missing or empty data gives a
     * disabled toggle. A string that is not a JSON object is deleted from storage and also yields
     * a disabled toggle with no value. For a JSON object, "enabled" defaults to true, so
     * {"value":"  "} gives an enabled toggle with a null value.
     */
    public static Toggle restoreToggle(StorageView $this$restoreToggle, String key, boolean getByVersionCode, int i, Object obj) {
        // Bit 2 of the mask means getByVersionCode was left at its default, so false is used; i =
        // 2 forces false, while i = 0 keeps the argument.
        boolean byVersionCode = (!((i & 2) != 0) ? getByVersionCode : false);
        // The StorageView must be a StorageHolder, or the cast throws.
        StorageHolder holder = (StorageHolder) $this$restoreToggle;
        String json = holder.storage.getString(key, byVersionCode);
        Toggle toggle;
        if (TextUtils.isEmpty(json)) {
            toggle = new Toggle(key, false, null, 6);
        } else {
            boolean isJsonObject = false;
            // This first parse only probes whether the text is a JSON object; any failure leaves
            // isJsonObject false.
            try {
                new JSONObject(json);
                isJsonObject = true;
            } catch (Throwable e) {
                // not a JSON object
            }
            Toggle parsed;
            if (isJsonObject) {
                try {
                    JSONObject object = new JSONObject(json);
                    boolean enabled = object.optBoolean("enabled", true);
                    String value = object.optString("value", "");
                    // optString returns "" for a missing key, so both missing and blank values
                    // become null rather than an empty string.
                    String nonBlankValue = (value == null || StringsKt.isBlank(value)) ? null : value;
                    parsed = new Toggle(key, enabled, nonBlankValue);
                } catch (Throwable e) {
                    L.warn(MessageUtils.concatFour("can't convert toggle: ", key, ", ", json));
                    parsed = new Toggle(key, false, null, 6);
                }
            } else {
                // Non-object data is removed, so the next restore finds nothing and takes the
                // empty branch.
                holder.storage.remove(key);
                parsed = null;
            }
            // Every non-empty case rebuilds the toggle through the three-argument constructor, so
            // a null parse after removal ends up disabled with a null value.
            boolean enabled = parsed != null && parsed.enabled;
            String value = parsed != null ? parsed.value : null;
            toggle = new Toggle(key, enabled, value);
            L.logMessage("toggle restore: ~ " + toggle);
        }
        return toggle;
    }

    /**
     * Returns smallest *n* that is a power of two such as *n >= x*.
     *
     * @param x positive number for which to compute the the smallest power of two n that is not less
     *     than x
     */
    public static int nextPowerOfTwo(int x) {
        // For x = 5, x - 1 = 4 has 29 leading zeros, so 1 << 3 = 8. For x = 8, 7 also has 29
        // leading zeros, so the result is 8 itself. For x = 1, 0 has 32 leading zeros, so 1 << 0 =
        // 1.
        return 1 << 32 - Integer.numberOfLeadingZeros(x - 1);
    }

    public static final void setPathFillColor(PathProvider pathProvider, String pathName, int color) {
        VectorPath vectorPath;
        // Unknown path names are ignored; invalidatePath runs only after a color change, so the
        // drawable redraws with the new fill.
        if (((vectorPath = pathProvider.findPath(pathName)) != null)) {
            vectorPath.setFillColor(color);
            pathProvider.invalidatePath();
        }
    }

    public static final void setViewHeight(View view, int height) {
        // Assigning the params back, rather than only mutating them, makes the view request a new
        // layout. The view must already have layout params, or the height write fails.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Rethrows VirtualMachineError (for example OutOfMemoryError), ThreadDeath and LinkageError
     * unchanged, and returns normally for every other throwable. A catch-all block can call this
     * first and then handle only the remaining failures.
     */
    public static void rethrowFatal(Throwable throwable) {
        if ((throwable instanceof VirtualMachineError)) {
            throw (VirtualMachineError)throwable;
        }
        if ((throwable instanceof ThreadDeath)) {
            throw (ThreadDeath)throwable;
        }
        if ((throwable instanceof LinkageError)) {
            throw (LinkageError)throwable;
        } else {
            return;
        }
    }
    /**
     * Recursively converts a value into something org.json accepts. Null becomes JSONObject.NULL
     * and JSON types pass through. Collections and arrays become a JSONArray, maps become a
     * JSONObject, and boxed primitives and strings are kept. Other java.* types become their
     * toString, and anything else yields null.
     */
    public static Object toJsonValue(Object obj) {
        if (obj == null) {
            return JSONObject.NULL;
        } else if (obj instanceof JSONArray || obj instanceof JSONObject) {
            return obj;
        } else {
            // JSONObject.NULL is not a JSONObject instance, so it is checked separately and
            // returned as is.
            if (obj.equals(JSONObject.NULL)) {
                return obj;
            }
            try  {
                if (obj instanceof Collection) {
                    JSONArray jsonArray = new JSONArray();
                    // Each element is converted recursively, so a list of maps becomes an array of
                    // JSON objects.
                    for (Object o: (Iterable<?>) obj) {
                        jsonArray.put(toJsonValue(o));
                    }
                    return jsonArray;
                } else if (obj.getClass().isArray()) {
                    JSONArray jsonArray = new JSONArray();
                    // java.lang.reflect.Array also handles primitive arrays; an int[]{1, 2}
                    // becomes [1, 2] with each value boxed.
                    int length = Array.getLength(obj);
                    for (int i = 0; i < length; ++i) {
                        jsonArray.put(toJsonValue(Array.get(obj, i)));
                    }
                    return jsonArray;
                } else if (obj instanceof Map) {
                    JSONObject jsonObject = new JSONObject();
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                        // Keys are cast to String. A non-String key throws ClassCastException,
                        // which the catch below turns into a null result for the whole map.
                        jsonObject.put((String) entry.getKey(),
                                toJsonValue(entry.getValue()));
                    }
                    return jsonObject;
                } else if (obj instanceof Boolean || obj instanceof Byte ||
                        obj instanceof Character || obj instanceof Double ||
                        obj instanceof Float || obj instanceof Integer || obj instanceof
                        Long || obj instanceof Short || obj instanceof String) {
                    return obj;
                } else if (obj.getClass().getPackage().getName().startsWith("java.")) {
                    return obj.toString();
                }
            } catch (Exception ignored) {
                // NOP
            }
            // Reached for non-JDK objects and after any exception during conversion.
            return null;
        }
    }

    /**
     * Builds an error map with keys message, code and details. For example, new IOException("x")
     * gives message "java.io.IOException: x", code "IOException" and a null details value.
     */
    public static HashMap<String, Object> exceptionToMap(Exception exception) {
        HashMap<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", exception.toString());
        errorMap.put("code", exception.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }
    /**
     * Same layout as exceptionToMap, but accepts any Throwable, including Errors.
     */
    public static Map<String, Object> throwableToMap(Throwable exception) {
        HashMap<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", exception.toString());
        errorMap.put("code", exception.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }
    /**
     * Atomically adds {@code n} to the value, capping the sum at {@link Long#MAX_VALUE}, and returns
     * the previous value. Returns {@link Long#MAX_VALUE} without change if the value is already there.
     */
    public static long getAndAddCapped(AtomicLong requested, long n) {
        // Compare-and-set retry loop: if another thread changes the value between get and
        // compareAndSet, the sum is recomputed from the fresh value. Long.MAX_VALUE is sticky and
        // stands for an unbounded request.
        while (true) {
            long r = requested.get();
            if ((r == Long.MAX_VALUE)) {
                return Long.MAX_VALUE;
            }
            long u = addCapped(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }
    /**
     * Adds two long values and caps the result at Long.MAX_VALUE.
     */
    public static long addCapped(long a, long b) {
        // For non-negative inputs, a sum past Long.MAX_VALUE wraps to a negative number, which is
        // mapped to the cap; MAX_VALUE - 1 plus 5 wraps negative and returns MAX_VALUE.
        long u = a + b;
        if ((u < 0L)) {
            return Long.MAX_VALUE;
        } else {
            return u;
        }
    }

     @SuppressLint("NewApi")
    public static void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();

        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setAllowFileAccess(true);
        webView.setVisibility(View.INVISIBLE);
    }
    /**
     * Returns a map built from [AttributeSet] that contains attribute names and corresponding indices.
     */
    public static final Map<String, Integer> getAttributeIndices(AttributeSet $this$getAttributeIndices) {
        // LinkedHashMap keeps attributes in declaration order; a repeated name keeps only its last
        // index.
        Map<String, Integer> map = new LinkedHashMap<String, Integer>();
        int count = $this$getAttributeIndices.getAttributeCount();
        // The count check stops the do-while from reading index 0 of an empty attribute set.
        if (count > 0) {
            int idx = 0;

            do {
                int i = idx;
                idx += 1;
                String attributeName = $this$getAttributeIndices.getAttributeName(i);
                map.put(attributeName, i);
            } while (idx < count);
        }
        return map;
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *           message is formed by replacing the single %s placeholder in the template with
     *           errorMessageArg.
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     * @throws IllegalArgumentException if {@code errorMessageTemplate} has not exactly
     *     one %s placeholder.
     */
     public static <T> T checkNotNull(
            T reference, String errorMessageTemplate, Object errorMessageArg) {
        // The template rules are enforced only on the null path; a non-null reference returns at
        // once without the template being examined.
        if ((reference == null)) {
            if (!errorMessageTemplate.contains("%s")) {
                throw new IllegalArgumentException("errorMessageTemplate has no format specifiers");
            } else if ((errorMessageTemplate.indexOf("%s") !=
                    errorMessageTemplate.lastIndexOf("%s"))) {
                throw new IllegalArgumentException(
                        "errorMessageTemplate has more than one format specifier");
            }
            // A Class argument is shown by its canonical name; "%s was null" with String.class
            // yields "java.lang.String was null".
            String message =
                    errorMessageTemplate.replace("%s", (errorMessageArg instanceof Class ?
                            ((Class<?>) errorMessageArg).getCanonicalName(): String.valueOf
                            (errorMessageArg)));
            throw new NullPointerException(message);
        } else {
            return reference;
        }
    }
    public static final void enableForceDark(WebView $this$enableForceDark) {
        // The theme is read before the support check; devices without force-dark support return
        // without touching the settings.
        final boolean isDark = ServiceLocator.getThemeKey().isDarkTheme();
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            return;
        }
        // 2 and 0 are the WebSettings FORCE_DARK_ON and FORCE_DARK_OFF values.
        final int mode = isDark ? 2 : 0;
        WebSettings settings = $this$enableForceDark.getSettings();
        WebViewFeatureInternal feature = WebViewFeatureInternal.FORCE_DARK;
        // The platform setting is used when the framework supports it. Otherwise the installed
        // WebView must support the feature, or UnsupportedOperationException is thrown.
        if (feature.isSupportedByFramework()) {
            settings.setForceDark(mode);
        } else {
            if (!feature.isSupportedByWebView()) {
                throw WebViewFeatureInternal.getUnsupportedOperationException();
            }
            // older WebView: go through the support library boundary interface
            WebViewGlueCommunicator.getCompatConverter().convertSettings(settings).setForceDark(mode);
        }
    }
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncation rounds to the nearest pixel; 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int)(((dp * displayMetrics.density) + 0.5F));
    }

    /**
     * Convert alpha value from float [0, 1] to integer [0, 255]
     */
    public static final int alphaToInt(float $this$alphaToInt) {
        // Truncates rather than rounds and caps at 255; 0.5 gives 127 and 1.2 gives 255.
        return Math.min(255, (int) ($this$alphaToInt * 255));
    }

    /**
     * check Context is wrapper our Activity for support case
     * @param context {@link Context}
     * @return {@link Activity}
     */
    public static Activity getActivity(Context context) {
        // Follows the ContextWrapper chain through getBaseContext until an Activity appears.
        // Returns null for a null context, or when the chain ends at a context that is neither an
        // Activity nor a wrapper, such as an application context.
        if ((context == null)) {
            return null;
        }
        if ((context instanceof Activity)) {
            return (Activity)context;
        }
        if ((context instanceof ContextWrapper)) {
            return getActivity(((ContextWrapper)context).getBaseContext());
        }
        return null;
    }

    public static boolean getJsonBoolean(JsonElement jsonElement, String str, boolean z) {
        // The default is returned only when the key is absent or JSON null; a present value goes
        // through Gson's getAsBoolean conversion.
        return hasJsonValue(jsonElement, str) ? jsonElement.getAsJsonObject().get(str).getAsBoolean() : z;
    }

    public static JsonObject getJsonObject(JsonElement jsonElement, String str) {
        // Returns null when the key is missing; a present value must be a JSON object for
        // getAsJsonObject to succeed.
        return hasJsonValue(jsonElement, str) ? jsonElement.getAsJsonObject().get(str).getAsJsonObject() : null;
    }

    public static String getJsonString(JsonElement jsonElement, String str, String defaultValue) {
        // A present value is read with getAsString; the default covers only missing or JSON-null
        // keys.
        return hasJsonValue(jsonElement, str) ? jsonElement.getAsJsonObject().get(str).getAsString() : defaultValue;
    }

    public static Bitmap decodeAssetBitmap(ViewUtility.Asset asset, Context context) {
        Bitmap decodeByteArray;
        // Flag 0 is Base64.DEFAULT.
        byte[] decode = Base64.decode(asset.base64src, 0);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The target density is 330 times the screen density, so BitmapFactory scales by the
        // screen density alone; density 2 gives 660 / 330 and doubles the image size.
        options.inDensity = 330;
        options.inTargetDensity = (int) (((float) 330) * context.getResources().getDisplayMetrics().density);
        decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length, options);
        return decodeByteArray;
    }

    public static boolean getBooleanValue(ContentValues $this$getBooleanValue, String key) {
        Object value = $this$getBooleanValue.get(key);
        if (value == null) {
            return false;
        }
        boolean result;
        try {
            // A stored Boolean is used directly; any other type falls into the ClassCastException
            // branch.
            result = (Boolean)value;
        } catch (ClassCastException ignored) {
            if ((value instanceof CharSequence)) {
                // A string is true if it equals "true" in any letter case, or is exactly "1";
                // "TRUE" and "1" read true, "yes" reads false.
                result = ("true".equalsIgnoreCase(value.toString())) || ("1".equals(value));
            } else if ((value instanceof Number)) {
                // Numbers go through intValue, so 0.5 truncates to 0 and reads false, while 2
                // reads true.
                result = ((Number)value).intValue() != 0;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Runs TipUtils.defaultOffset on the model and returns 0 in every case.
     */
    public static int checkModel(CheckoutModel $this$checkModel) {
        TipUtils.defaultOffset($this$checkModel);
        return 0;
    }

    /**
     * Copies under the CheckoutUtils class lock, which is shared only with this class's other
     * static synchronized methods; later changes to the source set do not reach the copy.
     */
    public static synchronized HashSet<String> copySet(HashSet<String> map) {
        return new HashSet<>((Collection<String>) map);
    }

    public static boolean hasJsonValue(JsonElement jsonElement, String str) {
        JsonObject asJsonObject;
        // True only for a non-null JSON object that holds str with a value other than JSON null;
        // {"a":null} gives false for "a".
        return (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject() && (asJsonObject = jsonElement.getAsJsonObject()).has(str) && asJsonObject.get(str) != null && !asJsonObject.get(str).isJsonNull()) ? true : false;
    }

    /**
     * Returns 0 regardless of the model.
     */
    public static int defaultValue(CheckoutModel $this$defaultModel) {
        return 0;
    }

    public static void injectActivity(Activity activity) {
        Application application = activity.getApplication();
        // The Application must implement HasAndroidInjector, or a RuntimeException names both
        // classes. A null injector is then rejected by checkNotNull, with the application class's
        // canonical name in the message.
        if (!(application instanceof HasAndroidInjector)) {
            throw new RuntimeException(String.format("%s does not implement %s", new Object[]{application.getClass().getCanonicalName(), HasAndroidInjector.class.getCanonicalName()}));
        }
        AndroidInjector<Object> injector = ((HasAndroidInjector) application).androidInjector();
        checkNotNull(injector, "%s.androidInjector() returned null", application.getClass());
        // Injection happens only after both checks pass.
        injector.inject(activity);
    }

    public static void registerFlutterPlugins(FlutterEngine $this$registerFlutterPlugins) {
        try {
            // The registrant class is resolved at runtime, and the null receiver means
            // registerWith is called as a static method.
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant").getDeclaredMethod("registerWith", new Class[]{FlutterEngine.class}).invoke((Object) null, new Object[]{$this$registerFlutterPlugins});
        } catch (Exception e) {
            Log.e("GeneratedPluginsRegister", "Tried to automatically register plugins with FlutterEngine (" + $this$registerFlutterPlugins + ") but could not find or invoke the GeneratedPluginRegistrant.");
            Log.e("GeneratedPluginsRegister", "Received exception while registering", e);
        }
    }

    public static void openFragment(CheckoutRouter $this$openFragment, Fragment target, String requestKey, int i, Object obj) {
        // Bit 2 set means requestKey was not given, so null is passed on. The router must be a
        // CheckoutRouterImpl, or the cast throws.
        int defaultsMask = i & 2;
        ((CheckoutRouterImpl) $this$openFragment).openFragment(target, defaultsMask != 0 ? null : requestKey);
    }

    /** showStatus with the default back handling (built from the status's action). */
    public static void showStatus(CheckoutRouter router, Status status) {
        // Mask 2 marks the listener as defaulted, so the masked overload builds one from the
        // status action.
        showStatus(router, status, null, 2, null);
    }

    public static void showStatus(CheckoutRouter $this$showStatus, Status status, CheckoutStatusFragment.OnBackPressedListener onBackPressedListener, int i, Object obj) {
        CheckoutStatusFragment.OnBackPressedListener defaultListener;
        if ((i & 2) != 0) {
            // The action is captured when showStatus runs, not when back is pressed.
            Action statusCloseAction = status.getAction();
            // Back press does what the status button does and is then consumed.
            defaultListener = () -> {
                // Any other kind of action, or none at all, runs nothing, yet the press is still
                // reported as handled.
                if (statusCloseAction instanceof ButtonAction) {
                    ((ButtonAction) statusCloseAction).getAction().invoke();
                }
                return true;
            };
        } else {
            // A listener passed by the caller, even a null one, is used unchanged.
            defaultListener = onBackPressedListener;
        }
        ((CheckoutRouterImpl) $this$showStatus).showStatus(status, defaultListener);
    }

    public static final int parseColor(String $this$parseColor) {
        // Expands short hex forms before Color.parseColor. Length 2, such as "#f", repeats the
        // digit eight times to "#ffffffff". Length 4, such as "#abc", doubles each digit to
        // "#aabbcc". Lengths 7 and 9 are parsed as given, and any other length returns 0.
        int length = $this$parseColor.length();
        if (length == 2) {
            StringBuilder builder = MessageUtils.newBuilderChar('#');
            for (int i = 0; i < 8; i++) {
                builder.append($this$parseColor.charAt(1));
            }
            String sb = builder.toString();
            return Color.parseColor(sb);
        } else if (length == 4) {
            StringBuilder builder = MessageUtils.newBuilderChar('#');
            builder.append($this$parseColor.charAt(1));
            builder.append($this$parseColor.charAt(1));
            builder.append($this$parseColor.charAt(2));
            builder.append($this$parseColor.charAt(2));
            builder.append($this$parseColor.charAt(3));
            builder.append($this$parseColor.charAt(3));
            String sb2 = builder.toString();
            return Color.parseColor(sb2);
        } else if (length == 7) {
            return Color.parseColor($this$parseColor);
        } else {
            return length != 9 ? 0 : Color.parseColor($this$parseColor);
        }
    }

    /**
     * Subtracts {@code n} from the requested amount unless it is {@link Long#MAX_VALUE} and returns
     * the value left.
     */
    public static long produced(AtomicLong atomicLong, long n) {
        // Same retry loop as getAndAddCapped, but it subtracts and returns the new value;
        // Long.MAX_VALUE stays unbounded and is never reduced.
        while (true) {
            long r = atomicLong.get();
            if ((r == Long.MAX_VALUE)) {
                return Long.MAX_VALUE;
            }
            long u = r - n;
            // Producing more than was requested is reported to RxJavaPlugins.onError, and the
            // count is clamped to 0; r = 3 and n = 5 give -2, which is reported and stored as 0.
            if ((u < 0)) {
                RxJavaPlugins.onError(new IllegalStateException(MessageUtils.concatLong("More produced than requested: ", u)));
                u = 0;
            }
            if (atomicLong.compareAndSet(r, u)) {
                return u;
            }
        }
    }
}
