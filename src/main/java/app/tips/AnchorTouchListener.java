package app.tips;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AnchorTouchListener implements View.OnTouchListener {

    public final o.j.a.a anchorLocation;
    public final boolean includeInside;
    public final boolean consumeTouch;
    public final o.j.a.l_2 dismissAction;

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        o.j.a.a anchorLocationProvider = this.anchorLocation;
        boolean includeInside = this.includeInside;
        boolean consumeTouch = this.consumeTouch;
        o.j.a.l_2 dismissAction = this.dismissAction;
        Intrinsics.checkNotNullParameter(anchorLocationProvider, "$anchorLocationProvider");
        Intrinsics.checkNotNullParameter(dismissAction, "$dismissAction");
        // Only ACTION_DOWN (0) is handled; every other action passes through unconsumed.
        if (motionEvent.getAction() != 0) {
            return false;
        }
        Object invoke = anchorLocationProvider.invoke();
        int contains = ((RectF) invoke).contains(motionEvent.getX(), motionEvent.getY()) ? 1 : 0;
        // A touch outside the anchor, or inside it when includeInside is set, returns
        // consumeTouch. When consuming, dismissAction gets 1 for inside or 0 for outside.
        if (contains == 0 || includeInside) {
            if (consumeTouch) {
                dismissAction.invoke(Integer.valueOf(contains));
            }
            return consumeTouch;
        }
        return false;
    }

    public AnchorTouchListener(o.j.a.a anchorLocation, boolean includeInside, boolean consumeTouch, o.j.a.l_2 dismissAction) {
        this.anchorLocation = anchorLocation;
        this.includeInside = includeInside;
        this.consumeTouch = consumeTouch;
        this.dismissAction = dismissAction;
    }
}
