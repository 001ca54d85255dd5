/*
 * Static helpers for registration analytics and keyboard key layout. dpToPx, clampSize and
 * createLayoutParams size and place key views. doOnErrorLogged, buildRegistrationFields and
 * getAnalyticsValue produce values for the registration statistics scheme, reading field timings
 * from RegistrationElementsTracker's interaction-time map. Boolean results are encoded as "1" or
 * "0" by booleanToString.
 */
package app.lists.paging;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.pin.keyboard.KeyParams;
import app.pin.keyboard.KeyboardKeyFactory;
import app.registration.funnels.RegistrationErrorCodeRecorderAlt;
import app.registration.funnels.TrackingMarker;

import com.my.mygamesapp.R;
import com.vk.registration.funnels.RegistrationElementsTracker;
import com.vk.registration.funnels.TrackingElement;
import com.vk.stat.scheme.SchemeStat;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class RegistrationTrackingUtils {
    public static int dpToPx(Resources resources, int i) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The cast truncates, so 10 dp at density 2.625
        // gives 26.25 and returns 26.
        return (int) TypedValue.applyDimension(1, (float) i, resources.getDisplayMetrics());
    }

    public static final <T> Observable<T> doOnErrorLogged(Observable<T> source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        RegistrationErrorCodeRecorderAlt registrationErrorCodeRecorderAlt = RegistrationErrorCodeRecorderAlt.INSTANCE;
        // The recorder only observes the error, which still reaches downstream subscribers.
        Observable<T> result = source.doOnError(registrationErrorCodeRecorderAlt);
        Intrinsics.checkNotNullExpressionValue(result, "this.doOnError { e ->\n  \u2026.subcode)\n        }\n    }");
        return result;
    }

    public static final ArrayList<SchemeStat.RegistrationFieldItem> buildRegistrationFields(List<? extends Pair<? extends TrackingElement.Registration, ? extends Function0<String>>> list) {
        // A null list yields null rather than an empty list, while an empty list yields an empty
        // one.
        ArrayList<SchemeStat.RegistrationFieldItem> arrayList = null;
        if (list != null) {
            arrayList = new ArrayList<>();
            for (Pair<? extends TrackingElement.Registration, ? extends Function0<String>> pair : list) {
                SchemeStat.RegistrationFieldItem.Name name = pair.getFirst().getFieldName();
                RegistrationElementsTracker tracker = RegistrationElementsTracker.INSTANCE;
                TrackingElement element = pair.getFirst();
                Intrinsics.checkNotNullParameter(element, "element");
                // An element with no recorded interaction falls back to times 0 and 0, so its
                // string becomes "0".
                Object interactionTime = RegistrationElementsTracker.interactionTimes.get(element);
                if (interactionTime == null) {
                    interactionTime = new RegistrationElementsTracker.InteractionTime(0L, 0L);
                }
                String valueOf = String.valueOf(((RegistrationElementsTracker.InteractionTime) interactionTime).getStartTime());
                TrackingElement element2 = pair.getFirst();
                Intrinsics.checkNotNullParameter(element2, "element");
                Object interactionTime2 = RegistrationElementsTracker.interactionTimes.get(element2);
                if (interactionTime2 == null) {
                    interactionTime2 = new RegistrationElementsTracker.InteractionTime(0L, 0L);
                }
                // Example: a recorded start of 1200 and end of 3400 produce the strings "1200" and
                // "3400".
                String valueOf2 = String.valueOf(((RegistrationElementsTracker.InteractionTime) interactionTime2).getEndTime());
                // The pair's supplier is invoked once per field, when the list is built, to get
                // the field's current value.
                arrayList.add(new SchemeStat.RegistrationFieldItem(name, valueOf, valueOf2, (String) pair.getSecond().invoke()));
            }
        }
        return arrayList;
    }

    public static int clampSize(KeyboardKeyFactory keyboardKeyFactory, int i, int i2) {
        Intrinsics.checkNotNullParameter(keyboardKeyFactory, "this");
        int minSize = keyboardKeyFactory.getMinSize(i, i2);
        int maxSize = keyboardKeyFactory.getMaxSize(i, i2);
        // Takes the larger dimension, raises it to the factory minimum, then caps it at the
        // maximum; for example, 40 and 60 with bounds 48..56 give 56. If the minimum exceeds the
        // maximum, the maximum wins.
        return Math.min(Math.max(Math.max(i, i2), minSize), maxSize);
    }

    public static ViewGroup.LayoutParams createLayoutParams(KeyboardKeyFactory keyboardKeyFactory, KeyParams keyParams) {
        Intrinsics.checkNotNullParameter(keyboardKeyFactory, "this");
        Intrinsics.checkNotNullParameter(keyParams, "params");
        // -2 is WRAP_CONTENT for both dimensions. A weight of 1 lets keys in a LinearLayout share
        // the leftover space equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(keyParams.marginStart, keyParams.marginTop, keyParams.marginEnd, keyParams.marginBottom);
        layoutParams.weight = 1.0f;
        return layoutParams;
    }

    public static final String getAnalyticsValue(View view) {
        String str;
        Intrinsics.checkNotNullParameter(view, "<this>");
        // CheckBox extends TextView, so it must be tested first. Otherwise its label text would be
        // reported instead of its checked state.
        if (view instanceof CheckBox) {
            str = booleanToString(Boolean.valueOf(((CheckBox) view).isChecked()));
        } else {
            boolean z = true;
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                Boolean bool = null;
                // Null text gives null and therefore "0", and any non-empty text gives "1".
                if (text != null) {
                    String string = text.toString();
                    if (string.length() <= 0) {
                        z = false;
                    }
                    bool = Boolean.valueOf(z);
                }
                str = booleanToString(bool);
            } else {
                // Other views report "1" only when this tag holds Boolean.TRUE. A missing or
                // non-Boolean tag gives "0".
                Object tag = view.getTag(R.id.vk_tag_extra_analytics_info);
                return booleanToString(tag instanceof Boolean ? (Boolean) tag : null);
            }
        }
        return str;
    }

    public static final String booleanToString(Boolean bool) {
        // Both null and false give "0".
        return bool != null && bool.booleanValue() ? "1" : "0";
    }

    /**
     * Calls the tracker's logFocusEvent with the element and null. The marker must be a
     * RegistrationElementsTracker, or the cast throws ClassCastException.
     */
    public static void logFocusEvent$default(TrackingMarker trackingMarker, TrackingElement element, SchemeStat.TypeRegistrationItem.EventType eventType, int i, Object obj) {
        int mask = i & 2;
        ((RegistrationElementsTracker) trackingMarker).logFocusEvent(element, null);
    }
}
