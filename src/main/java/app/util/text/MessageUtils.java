/*
 * Static helpers that each fold a short, repeated run of calls into one method: joining strings
 * and numbers, appending to a caller's StringBuilder and then logging it, reading values from a
 * Parcel, Serializer or JSON object while asserting they are non-null, and small integer and float
 * arithmetic. The class holds no state, and each method works only on its arguments. Methods that
 * take a StringBuilder change it in place, so the caller's builder keeps the added text after the
 * call. The Intrinsics-based helpers throw as soon as a checked value is null, using the passed
 * text as the name shown in the error. jsonPutBoolean is the only caller of rethrowUnchecked.
 */
package app.util.text;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chartboost.sdk.Libraries.CBLogging;
import com.google.android.exoplayer2.Format;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzccn;
import com.google.android.gms.internal.ads.zzcct;
import com.google.android.gms.internal.ads.zzcmk;
import com.google.android.gms.internal.ads.zzgdw;
import com.google.crypto.tink.shaded.protobuf.BinaryWriter;
import com.google.gson.JsonObject;
import com.inmobi.media.fu;
import com.inmobi.media.gu;
import com.ironsource.adapters.inmobi.InMobiAdapter;
import com.ironsource.mediationsdk.adunit.a.b;
import com.ironsource.mediationsdk.adunit.a.d;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.sdk.utils.Logger;
import com.vk.core.serialize.Serializer;
import com.vk.superapp.api.states.VkAuthState;

import app.core.json.JsonUtils;
import app.core.json.ValueCallback;
import app.stat.events.MaxLengthValidator;
import app.superapp.bridge.AlertDialogHelper;

import platform.core.FeatureFlags;

import app.common.api.util.time.Duration;
import app.logging.core.AppLog;
import okhttp3.MediaType;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Has no fields and no constructor of its own, so every method can be called statically in any
 * order.
 */
public class MessageUtils {
    public static String concatInt(String text, int value, String suffix) {
        // Java concatenation writes the int in decimal, so ("id=", 5, ";") gives "id=5;". A null
        // text or suffix becomes the word "null".
        return text + value + suffix;
    }

    public static void appendProviderName(InMobiAdapter adapter, StringBuilder builder, String text) {
        // Nothing is returned: the provider name and then text are added to the caller's builder,
        // which the caller goes on to use.
        builder.append(adapter.getProviderName());
        builder.append(text);
    }

    public static String concatTwoInts(String text, int value, String suffix, int value2) {
        return text + value + suffix + value2;
    }

    public static void appendProviderAndOptString(InMobiAdapter adapter, StringBuilder builder, String text, JSONObject object, String key) {
        builder.append(adapter.getProviderName());
        builder.append(text);
        // optString does not throw when key is absent, unlike getString, so this append always
        // completes once the first two appends have run.
        builder.append(object.optString(key));
    }

    public static String concatIntPairWithSuffix(String text, int value, String suffix, int value2, String suffix2) {
        return text + value + suffix + value2 + suffix2;
    }

    public static long nowMillis() {
        // This is wall-clock time in milliseconds since the epoch, so it can jump backward if the
        // device clock is changed and should not be used to measure elapsed time.
        return new Date().getTime();
    }

    public static String concatLong(String text, long value) {
        return text + value;
    }

    public static void putAdUnitEntry(d unit, int value, int value2, Map map, b key) {
        // The value is an inner-class instance bound to unit. Storing it under key replaces any
        // entry already held for that key.
        map.put(key, unit.new a(value, value2));
    }

    public static String concatLongPair(String text, long value, String suffix) {
        return text + value + suffix;
    }

    public static void reportException(Exception e, fu callback) {
        callback.a(new gu(e));
    }

    public static String concatUri(String text, Uri uri) {
        return text + uri;
    }

    public static void logExceptionToCb(Exception e, StringBuilder builder, String tag) {
        builder.append(e.toString());
        // e.toString() gives the exception's class name plus its message, and it is appended after
        // whatever text the caller put in the builder before the whole builder is logged under
        // tag.
        CBLogging.b(tag, builder.toString());
    }

    public static String concatFragment(String text, Fragment fragment, String suffix) {
        return text + fragment + suffix;
    }

    public static void logInfo(String text, String text2) {
        // The two parts are joined before logging, so a null in either one is logged as "null" and
        // does not throw.
        AppLog.log(text + text2);
    }

    public static String readSerializerString(String text, Serializer serializer) {
        // The argument is checked before the serializer is read, so a null text throws and leaves
        // the serializer's read position unchanged. A null string from the stream throws on the
        // next check.
        Intrinsics.checkNotNull(text);
        String value = serializer.readString();
        Intrinsics.checkNotNull(value);
        return value;
    }

    public static void logVerbose(String text, String text2, IronLog log) {
        log.verbose(text + text2);
    }

    public static String concatClass(String text, Class type) {
        return text + type;
    }

    public static void logSdkInfo(String text, String text2, String text3, String tag) {
        // The three parts are joined in order into one message, and tag is passed to the logger on
        // its own.
        Logger.i(tag, new StringBuilder(text).append(text2).append(text3).toString());
    }

    public static String concatStrings(String text, String text2) {
        return text + text2;
    }

    public static void checkStringPairs(String text, String text2, String text3, String text4, String text5, String text6) {
        // Each pair is (value, parameter name). The checks run left to right, so when several
        // values are null, only the first null is reported.
        Intrinsics.checkNotNullParameter(text, text2);
        Intrinsics.checkNotNullParameter(text3, text4);
        Intrinsics.checkNotNullParameter(text5, text6);
    }

    public static int remainderDivide(int value, int value2, int value3, int value4) {
        // Integer arithmetic: (17 - 3*5) / 2 = 1. The division truncates toward zero, and a value4
        // of zero throws ArithmeticException.
        return (value3 - value * value2) / value4;
    }

    public static void appendIntPair(StringBuilder builder, int value, String text, int value2, String suffix) {
        builder.append(value);
        builder.append(text);
        builder.append(value2);
        builder.append(suffix);
    }

    public static String concatThree(String text, String text2, String text3) {
        return text + text2 + text3;
    }

    public static void logWarnLong(StringBuilder builder, long value, String tag) {
        builder.append(value);
        // The long is appended to the caller's existing text before the warning is logged, so the
        // builder still holds the full message afterward.
        Log.w(tag, builder.toString());
    }

    public static String concatFour(String text, String text2, String text3, String text4) {
        return text + text2 + text3 + text4;
    }

    public static void logDebugFragment(StringBuilder builder, Fragment fragment, String tag) {
        // Fragment's toString is appended, or "null" for a null fragment, and the result is logged
        // at debug level.
        builder.append(fragment);
        Log.d(tag, builder.toString());
    }

    public static String concatFive(String text, String text2, String text3, String text4, String text5) {
        return text + text2 + text3 + text4 + text5;
    }

    public static Parcelable readParcelableChecked(Class type, Parcel parcel, String text) {
        // The class loader of type lets the parcel load the stored class. A null result throws in
        // the first check, before the named-expression check runs.
        Parcelable parcelable = parcel.readParcelable(type.getClassLoader());
        Intrinsics.checkNotNull(parcelable);
        Intrinsics.checkNotNullExpressionValue(parcelable, text);
        return parcelable;
    }

    public static String optStringChecked(String text, String text2, JSONObject object, String key, String text3) {
        // text is checked first, with text2 as its name. The value read from the object is then
        // checked and reported under text3.
        Intrinsics.checkNotNullExpressionValue(text, text2);
        String value = object.optString(key);
        Intrinsics.checkNotNullExpressionValue(value, text3);
        return value;
    }

    public static void appendChar(StringBuilder builder, String text, char c, String text2) {
        builder.append(text);
        builder.append(c);
        // append(char) adds the character itself, not its numeric code.
        builder.append(text2);
    }

    public static String appendIntAndString(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    public static void appendLong(StringBuilder builder, String text, long value, String text2) {
        builder.append(text);
        builder.append(value);
        builder.append(text2);
    }

    public static String appendLongAndString(StringBuilder builder, long value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    public static void logBuilderVerbose(StringBuilder builder, String text, IronLog log) {
        builder.append(text);
        // The builder keeps the appended text, so a later call on the same builder logs the
        // earlier text again.
        log.verbose(builder.toString());
    }

    public static String appendTwo(StringBuilder builder, String text, String text2) {
        builder.append(text);
        builder.append(text2);
        return builder.toString();
    }

    public static void logTwoVerbose(StringBuilder builder, String text, String text2, IronLog log) {
        builder.append(text);
        builder.append(text2);
        log.verbose(builder.toString());
    }

    public static String appendThree(StringBuilder builder, String text, String text2, String text3) {
        builder.append(text);
        builder.append(text2);
        builder.append(text3);
        return builder.toString();
    }

    public static void appendWithInteger(StringBuilder builder, String text, String text2, Integer value, String text3) {
        builder.append(text);
        builder.append(text2);
        // A null Integer is appended as "null" rather than throwing, because
        // StringBuilder.append(Object) is used for the boxed value.
        builder.append(value);
        builder.append(text3);
    }

    public static String appendFour(StringBuilder builder, String text, String text2, String text3, String text4) {
        builder.append(text);
        builder.append(text2);
        builder.append(text3);
        builder.append(text4);
        return builder.toString();
    }

    public static void appendThreeVoid(StringBuilder builder, String text, String text2, String text3) {
        builder.append(text);
        builder.append(text2);
        builder.append(text3);
    }

    public static String appendBoolean(StringBuilder builder, boolean flag, String text) {
        builder.append(flag);
        builder.append(text);
        return builder.toString();
    }

    public static void appendFourVoid(StringBuilder builder, String text, String text2, String text3, String text4) {
        builder.append(text);
        builder.append(text2);
        builder.append(text3);
        builder.append(text4);
    }

    public static int computeScaled(int value, int value2, int value3, int value4) {
        // Multiplying before dividing keeps precision: (7*3)/2 + 1 = 11, where 7/2*3 + 1 would
        // give 10. A product above Integer.MAX_VALUE wraps around before the division.
        return value * value2 / value3 + value4;
    }

    public static void logThrowableMessage(Throwable e, StringBuilder builder) {
        builder.append(e.getMessage());
        // A throwable with no message adds "null" to the logged text.
        AppLog.log(builder.toString());
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String text) {
        // The parser's position description is added in front of text, so the returned message
        // shows where in the XML the parser was.
        builder.append(parser.getPositionDescription());
        builder.append(text);
        return builder.toString();
    }

    public static void addAllToSet(HashSet set, String text, String text2, String text3, String text4) {
        // Duplicates are ignored by the set, so equal strings among the four add only one element.
        set.add(text);
        set.add(text2);
        set.add(text3);
        set.add(text4);
    }

    public static String formatChecked(Object[] args, int count, String format, String text) {
        // Arrays.copyOf keeps only the first count arguments or pads with nulls. With args
        // {"a","b","c"}, count 2 and "%s-%s", the result is "a-b". If format needs more arguments
        // than it is given, String.format throws.
        String value = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(value, text);
        return value;
    }

    public static void reportJsonException(JSONException e, fu callback) {
        callback.a(new gu(e));
    }

    public static StringBuilder newBuilderChar(char c) {
        return new StringBuilder().append(c);
    }

    public static StringBuilder newBuilderMixed(int capacity, String text, int value, String text2, int value2) {
        // capacity only sizes the first buffer, and the builder grows if the text is longer.
        return new StringBuilder(capacity).append(text).append(value).append(text2).append(value2);
    }

    public static float lerpScaled(float f, float f1, float f2, float f3) {
        // Offset, then scale, then shift: (5 - 2) * 0.5 + 1 = 2.5.
        return (f - f1) * f2 + f3;
    }

    public static StringBuilder newBuilderWithLong(int capacity, String text, long value, String text2) {
        return new StringBuilder(capacity).append(text).append(value).append(text2);
    }

    public static int hashFloat(float f, int value, int value2) {
        // floatToIntBits maps every NaN to one bit pattern, while 0.0f and -0.0f give different
        // bits and so different hashes. The multiply wraps silently on overflow.
        return (Float.floatToIntBits(f) + value) * value2;
    }

    public static StringBuilder newBuilderFour(int capacity, String text, String text2, String text3, String text4) {
        return new StringBuilder(capacity).append(text).append(text2).append(text3).append(text4);
    }

    public static Parcelable readParcelable(Class type, Serializer serializer) {
        Parcelable parcelable = serializer.readParcelable(type.getClassLoader());
        // Only null is rejected here. The object's type is not checked against type.
        Intrinsics.checkNotNull(parcelable);
        return parcelable;
    }

    public static StringBuilder newBuilderString(String text) {
        return new StringBuilder().append(text);
    }

    public static void applySetting(JSONObject object, String key, boolean flag, ValueCallback callback, JSONObject object1) {
        JsonUtils.putBoolean(object, key, flag);
        // The boolean is stored before the callback's result is run, so the runnable sees the new
        // value if object and object1 are the same JSON object.
        callback.apply(object1).run();
    }

    public static StringBuilder newBuilderStringInt(String text, int value, String text2) {
        return new StringBuilder().append(text).append(value).append(text2);
    }

    public static boolean fileExists(String path) {
        // A relative path is resolved against the process working directory. false covers both a
        // missing path and one that cannot be checked.
        return new File(path).exists();
    }

    public static StringBuilder newBuilderStringIntPair(String text, int value, String text2, int value2, String text3) {
        return new StringBuilder().append(text).append(value).append(text2).append(value2).append(text3);
    }

    public static RemoteException createRemoteException(String text, Throwable e) {
        zzccn.zzg(text, e);
        // The returned RemoteException has no message or cause, so text and e reach only the
        // zzccn.zzg call.
        return new RemoteException();
    }

    public static StringBuilder newBuilderStringIntThree(String text, int value, String text2, String text3, String text4) {
        return new StringBuilder().append(text).append(value).append(text2).append(text3).append(text4);
    }

    public static Duration makeDuration(TimeUnit unit, long value, String text) {
        // TimeUnit.toMillis saturates instead of overflowing, so (SECONDS, 90) gives 90000 and a
        // huge value gives Long.MAX_VALUE.
        return Duration.create(text, unit.toMillis(value));
    }

    public static int lengthPlus(String text, int value) {
        // String.valueOf turns null into "null", so lengthPlus(null, 2) returns 6 instead of
        // throwing.
        return String.valueOf(text).length() + value;
    }

    public static Format.b createFormat(int value) {
        Format.b builder = new Format.b();
        builder.b(value);
        return builder;
    }

    public static StringBuilder newBuilderLong(String text, long value, String text2) {
        return new StringBuilder().append(text).append(value).append(text2);
    }

    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled right after the binder is read, so the caller must not touch it
        // again. A null binder gives a null wrapper.
        parcel.recycle();
        return wrapper;
    }

    public static StringBuilder newBuilderTwo(String text, String text2) {
        return new StringBuilder().append(text).append(text2);
    }

    public static zzcct buildCct(zzcmk cmk) {
        zzcct cct = zzcmk.zzD(cmk).zzc();
        zzgdw.zzb(cct);
        return cct;
    }

    public static StringBuilder newBuilderThree(String text, String text2, String text3) {
        return new StringBuilder().append(text).append(text2).append(text3);
    }

    public static Serializer.StreamParcelable readStreamParcelable(Class type, Serializer serializer) {
        Serializer.StreamParcelable parcelable = serializer.readStreamParcelable(type.getClassLoader());
        // As in readParcelable, only null is rejected, and the class loader comes from type.
        Intrinsics.checkNotNull(parcelable);
        return parcelable;
    }

    public static StringBuilder newBuilderFive(String text, String text2, String text3, String text4, String text5) {
        return new StringBuilder().append(text).append(text2).append(text3).append(text4).append(text5);
    }

    public static VkAuthState createAuthState(String text, String text2, String text3, String text4, DefaultConstructorMarker marker) {
        Intrinsics.checkNotNullParameter(text, text2);
        // Both checks run before construction, so a null value throws and no state object is made.
        // The strings are not passed to the no-argument constructor.
        Intrinsics.checkNotNullParameter(text3, text4);
        return new VkAuthState();
    }

    public static ArrayList putAndNewList(int key, HashMap map, ArrayList list, int capacity, String text) {
        // The finished list is stored under the boxed key, and a new list seeded with text is
        // returned. For key 3, the map gets 3 mapped to the old list, and the caller goes on with
        // [text].
        map.put(key, list);
        ArrayList list1 = new ArrayList<>(capacity);
        list1.add(text);
        return list1;
    }

    public static String joinIntStringInt(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    public static ArrayList addPutNewList(ArrayList list, String text, int key, HashMap map, ArrayList list1, int capacity) {
        // text goes into list, but list1 is stored under key. The returned list is new and empty.
        list.add(text);
        map.put(key, list1);
        return new ArrayList<>(capacity);
    }

    public static String joinIntPair(int capacity, String text, int value, String text2) {
        return new StringBuilder(capacity).append(text).append(value).append(text2).toString();
    }

    public static HashMap singletonMap(String key, String value) {
        // A mutable HashMap is returned, so callers may add more entries, unlike
        // Collections.singletonMap.
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static int sumInts(int value, int value2, int value3, int value4) {
        return value + value2 + value3 + value4;
    }

    public static HashMap mapOfTwo(String key, String value, String key2, String value2) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        // When key2 equals key, value2 replaces value and the map ends with one entry.
        map.put(key2, value2);
        return map;
    }

    public static String joinMixedFive(int capacity, String text, int value, String text2, int value2) {
        return new StringBuilder(capacity).append(text).append(value).append(text2).append(value2).toString();
    }

    public static List listOfBundle(int value) {
        // The result is a one-element Kotlin list that holds a validator built from value.
        return CollectionsKt.listOf(new MaxLengthValidator(value));
    }

    public static String joinLong(int capacity, String text, long value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    public static MediaType appendAndParse(MediaType base, String text) {
        // base's toString is extended, for example "text/plain" plus "; charset=utf-8".
        // MediaType.parse returns null when the combined string is not a valid media type.
        return MediaType.parse(base + text);
    }

    public static String joinLongPair(int capacity, String text, long value, String text2) {
        return new StringBuilder(capacity).append(text).append(value).append(text2).toString();
    }

    public static int hashMix(String text, int value, int value2) {
        // Adds an offset to the string's hash and then multiplies, as in a running hash. Overflow
        // wraps, and a null text throws.
        return (text.hashCode() + value) * value2;
    }

    public static String joinThree(int capacity, String text, String text2, String text3) {
        return new StringBuilder(capacity).append(text).append(text2).append(text3).toString();
    }

    public static JSONObject trackedJsonObject() {
        // The tracker is updated before the new empty object is returned, on every call.
        FeatureFlags.getInstance().getTracker().update();
        return new JSONObject();
    }

    public static String readStringChecked(Parcel parcel, String text) {
        String value = parcel.readString();
        // A null string throws in the first check. The second check names the expression text in
        // its message.
        Intrinsics.checkNotNull(value);
        Intrinsics.checkNotNullExpressionValue(value, text);
        return value;
    }

    public static JSONObject jsonPutBoolean(String key, boolean flag, String text) {
        try {
            // put declares the checked JSONException, for example when key is null. The catch
            // passes any such error through rethrowUnchecked, so callers get the original
            // exception without a wrapper or a throws clause.
            JSONObject object = new JSONObject().put(key, flag);
            Intrinsics.checkNotNullExpressionValue(object, text);
            return object;
        } catch (Throwable error) {
            // rethrowUnchecked always throws, so this throw is never reached. It only tells the
            // compiler that the catch block cannot complete normally.
            throw rethrowUnchecked(error);
        }
    }

    public static String appendViewText(RecyclerView view, StringBuilder builder) {
        // Each part is added through string conversion, so a RecyclerView with no adapter or
        // layout manager shows "null" for it rather than throwing.
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return builder.toString();
    }

    public static JSONObject getJsonObjectChecked(JSONObject object, String text, String key, String text2, String text3) throws JSONException {
        Intrinsics.checkNotNullParameter(object, text);
        // getJSONObject throws JSONException if key is missing or its value is not an object, so
        // the null checks after it only ever see a found object.
        JSONObject jsonObject = object.getJSONObject(key);
        Intrinsics.checkNotNullExpressionValue(jsonObject, text2);
        Intrinsics.checkNotNullParameter(jsonObject, text3);
        return jsonObject;
    }

    public static String getStringMember(JsonObject object, String key, String text) {
        // Gson's get returns null for a missing key, so getAsString then throws. It also throws
        // when the member is not a primitive.
        String asString = object.get(key).getAsString();
        Intrinsics.checkNotNullExpressionValue(asString, text);
        return asString;
    }

    public static void trackEvent(int value, int value2, String text, boolean flag) {
        FeatureFlags.getInstance().getEventLogger().logEvent(value, value2, text, flag);
    }

    public static String appendSimpleName(Class type, StringBuilder builder, String text) {
        // getSimpleName drops the package, and array types show as "Name[]".
        builder.append(type.getSimpleName());
        builder.append(text);
        return builder.toString();
    }

    public static void logWarnJoined(int capacity, String text, int value, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(text).append(value).toString());
    }

    public static String prefixEmpty(String text) {
        // Concatenating with "" turns null into "null" and otherwise gives an equal string.
        return "" + text;
    }

    public static void putFourEntries(int value, HashMap map, String key, int value2, String key2, int value3, String key3, int value4, String key4) {
        // The ints are boxed into Integer values. A repeated key keeps the value written last.
        map.put(key, value);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    public static String concatSuffixInt(String text, int value) {
        return text + value;
    }

    public static void showStringResource(Context context, int resId, String text, AlertDialogHelper helper) {
        // getString throws if resId is not a string resource, so nothing is shown in that case.
        String string = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, text);
        helper.showMessage(string);
    }

    public static int minScaled(int value, int value2, int value3, int value4) {
        // (2 + 3) * 4 = 20, capped by 15, gives 15. If the product overflows to a negative number,
        // min returns that negative value.
        return Math.min((value + value2) * value3, value4);
    }

    public static void writeLengthPrefixed(BinaryWriter writer, int start, int tag, int wireType) {
        // start is a total taken before the field's contents were written, so the difference is
        // their length: start 10 and total 25 give 15. The total is read before the varint is
        // written, because the varint itself adds bytes to it.
        writer.writeVarint32(writer.getTotalBytesWritten() - start);
        writer.writeTag(tag, wireType);
    }

    // Throws any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast never fails at runtime and the original throwable is thrown
        // unchanged, checked or not.
        throw (T) thrown;
    }
}
