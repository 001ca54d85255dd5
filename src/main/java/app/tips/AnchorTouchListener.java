/*
 * Handles ACTION_DOWN touches by testing them against the anchor rectangle returned by
 * anchorLocation. Depending on includeInside and consumeTouch, it may call dismissAction with 1
 * for a touch inside the rectangle or 0 for one outside.
 */
package app.tips;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AnchorTouchListener implements View.OnTouchListener {

    public final Function0 anchorLocation;
    public final boolean includeInside;
    public final boolean consumeTouch;
    public final Function1 dismissAction;

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Function0 anchorLocationProvider = this.anchorLocation;
        boolean includeInside = this.includeInside;
        boolean consumeTouch = this.consumeTouch;
        Function1 dismissAction = this.dismissAction;
        Intrinsics.checkNotNullParameter(anchorLocationProvider, "$anchorLocationProvider");
        Intrinsics.checkNotNullParameter(dismissAction, "$dismissAction");
        // Only ACTION_DOWN (0) is examined; every other action returns false and passes on.
        if (motionEvent.getAction() != 0) {
            return false;
        }
        Object invoke = anchorLocationProvider.invoke();
        // The provider's result is cast to RectF and tested against the event's coordinates
        // relative to the touched view.
        int contains = ((RectF) invoke).contains(motionEvent.getX(), motionEvent.getY()) ? 1 : 0;
        // Outside touches always qualify, inside ones only with includeInside. For a qualifying
        // touch, dismissAction runs and the event is consumed only when consumeTouch is true.
        if (contains == 0 || includeInside) {
            if (consumeTouch) {
                dismissAction.invoke(Integer.valueOf(contains));
            }
            return consumeTouch;
        }
        return false;
    }

    public AnchorTouchListener(Function0 anchorLocation, boolean includeInside, boolean consumeTouch, Function1 dismissAction) {
        this.anchorLocation = anchorLocation;
        this.includeInside = includeInside;
        this.consumeTouch = consumeTouch;
        this.dismissAction = dismissAction;
    }
}
