/*
 * Provides one shared Gson instance and two static helpers for event JSON. A static initializer
 * builds that Gson with custom serializers registered for several SchemeStat types before any
 * helper can run. parseEvents turns raw strings into a flat list of JsonObject events, accepting
 * either single objects or arrays of objects. toJson serializes any value through the same
 * configured Gson, so every registered serializer applies to nested fields too.
 */
package app.stat.events;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vk.stat.scheme.SchemeStat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EventJson {
    public static final EventJson instance = null;
    /**
     * Built once in the static block below and reused by toJson; Gson instances can be shared
     * across threads.
     */
    public static final Gson gson;

    public EventJson() {
    }

    static {
        // Each registration maps one SchemeStat type to its own Serializer, so those types are
        // written through that Serializer rather than by default reflection.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(SchemeStat.StoryStickerItem.Style.class, new SchemeStat.StoryStickerItem.Style.Serializer());
        builder.registerTypeAdapter(SchemeStat.PrivacyItem.PrivacyType.class, new SchemeStat.PrivacyItem.PrivacyType.Serializer());
        builder.registerTypeAdapter(SchemeStat.TypeNetworkImagesItem.Protocol.class, new SchemeStat.TypeNetworkImagesItem.Protocol.Serializer());
        builder.registerTypeAdapter(SchemeStat.NetworkSignalInfo.SignalStrength.class, new SchemeStat.NetworkSignalInfo.SignalStrength.Serializer());
        builder.registerTypeAdapter(SchemeStat.TypeNetworkProtocol.class, new SchemeStat.TypeNetworkProtocol.Serializer());
        builder.registerTypeAdapter(SchemeStat.NetworkInfo.NetworkEffectiveType.class, new SchemeStat.NetworkInfo.NetworkEffectiveType.Serializer());
        builder.registerTypeAdapter(SchemeStat.TypeVkConnectNavigationItem.EventType.class, new SchemeStat.TypeVkConnectNavigationItem.EventType.Serializer());
        builder.registerTypeAdapter(SchemeStat.BaseOkResponse.class, new SchemeStat.BaseOkResponse.Serializer());
        builder.registerTypeAdapter(SchemeStat.StoryGraffitiItem.Brush.class, new SchemeStat.StoryGraffitiItem.Brush.Serializer());
        builder.registerTypeAdapter(SchemeStat.FilteredString.class, new SchemeStat.FilteredString.Serializer());
        Gson create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
        gson = create;
    }

    /**
     * Flattens a list of JSON strings into event objects, keeping their input order. For the
     * inputs {"a":1}, [{"b":2},{"c":3}] and 42 it returns three objects and logs one warning. A
     * malformed string makes JsonParser throw, which is not caught here and ends the whole call.
     */
    public static final List<JsonObject> parseEvents(ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "jsonEvents");
        ArrayList<JsonObject> arrayList2 = new ArrayList<>();
        Iterator it = arrayList.iterator();

        while (it.hasNext()) {
            String s = (String) it.next();
            JsonElement result = JsonParser.parseString(s);
            if (result.isJsonObject()) {
                JsonObject jsonObject = result.getAsJsonObject();
                Intrinsics.checkNotNullExpressionValue(jsonObject, "result.asJsonObject");
                arrayList2.add(jsonObject);
            } else if (result.isJsonArray()) {
                JsonArray arrayEvents = result.getAsJsonArray();
                Intrinsics.checkNotNullExpressionValue(arrayEvents, "arrayEvents");
                Iterator it2 = arrayEvents.iterator();
                while (it2.hasNext()) {
                    JsonElement arrayEvent = (JsonElement) it2.next();
                    // getAsJsonObject throws IllegalStateException for an element that is not an
                    // object, so an array holding primitives stops the parse.
                    JsonObject jsonObject2 = arrayEvent.getAsJsonObject();
                    Intrinsics.checkNotNullExpressionValue(jsonObject2, "arrayEvent.asJsonObject");
                    arrayList2.add(jsonObject2);
                }
            } else {
                // Primitives and JSON null are neither objects nor arrays; they are logged under
                // the tag Stat and skipped instead of aborting the batch.
                Log.w("Stat", "Can't parse event:" + s, new IllegalArgumentException("Can't parse event"));
            }
        }
        return arrayList2;
    }

    /**
     * Delegates to the shared gson, so the custom serializers registered in the static block are
     * applied; the null check guarantees a non-null string to callers.
     */
    public static final <T> String toJson(T t) {
        String json = gson.toJson(t);
        Intrinsics.checkNotNullExpressionValue(json, "jsonGSON.toJson(value)");
        return json;
    }
}
