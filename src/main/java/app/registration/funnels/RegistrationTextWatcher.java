/*
 * Logs a registration change event each time the text of a tracked field changes. It calls
 * logChangeEvent with the stored element and event type. Only onTextChanged does any work.
 */
package app.registration.funnels;

import android.text.Editable;
import android.text.TextWatcher;

import com.vk.registration.funnels.RegistrationElementsTracker;
import com.vk.registration.funnels.TrackingElement;
import com.vk.stat.scheme.SchemeStat;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationTextWatcher implements TextWatcher {
    public final TrackingElement.Registration trackingElement;
    /**
     * The field is declared as the marker interface, but onTextChanged casts it to
     * RegistrationElementsTracker. Any other implementation fails with ClassCastException on the
     * first change.
     */
    public final TrackingMarker elementsTracker;
    /**
     * May be null, and it is passed on to logChangeEvent as it is.
     */
    public final SchemeStat.TypeRegistrationItem.EventType eventType;

    public RegistrationTextWatcher(TrackingElement.Registration trackingElement, TrackingMarker elementsTracker, SchemeStat.TypeRegistrationItem.EventType eventType) {
        Intrinsics.checkNotNullParameter(trackingElement, "trackingElement");
        Intrinsics.checkNotNullParameter(elementsTracker, "elementsTracker");
        this.trackingElement = trackingElement;
        this.elementsTracker = elementsTracker;
        this.eventType = eventType;
    }

    /**
     * If bit 4 of mask is set, eventType is replaced by null. The other bits have no effect.
     */
    public RegistrationTextWatcher(TrackingElement.Registration trackingElement, TrackingMarker elementsTracker, SchemeStat.TypeRegistrationItem.EventType eventType, int mask) {
        this(trackingElement, elementsTracker, (mask & 4) != 0 ? null : eventType);
        int defaultsMask = mask & 4;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing one character gives before 0 and count 1, so it is logged. A change with nothing
        // removed and nothing added is skipped.
        if (before > 0 || count > 0) {
            ((RegistrationElementsTracker) this.elementsTracker).logChangeEvent(this.trackingElement, this.eventType);
        }
    }
}
