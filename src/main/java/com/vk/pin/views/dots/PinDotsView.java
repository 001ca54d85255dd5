/*
 * Shows a row of PIN dots whose look follows a state per position. The constructor reads a dot
 * count and an optional factory class name from styled attributes, builds that many dots through
 * the factory, adds them as children in the Idle state, and fills a states list of the same
 * length. currentPosition counts the filled dots; stepForward, stepBack and reset move it and then
 * call setFilledDots, which rewrites every state and pushes it to the dot at the same index.
 * showError turns all dots to Error but leaves currentPosition and states as they were.
 */
package com.vk.pin.views.dots;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vk.pin.views.dots.base.Dot;

import i.q.v.s.styleable.StyleableAttrs;
import app.pin.dots.DotFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PinDotsView extends LinearLayout {

    /**
     * Replaced only when the attributes name another factory class.
     */
    public DotFactory dotsFactory;

    public List<? extends Dot> dots;

    /**
     * Kept index for index with dots, so states.get(k) is always the state last given to
     * dots.get(k) by setFilledDots.
     */
    public List<DotState> states;
    public int dotCount;
    /**
     * Number of filled dots, kept between 0 and dotCount by the step methods.
     */
    public int currentPosition = 0;

    public enum DotState {
        Idle,
        Filled,
        Error,
        Success
    }

    public PinDotsView(Context context, AttributeSet attributeSet) throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        this(context, attributeSet, 0);
    }

    public PinDotsView(Context context, AttributeSet attributeSet, int i) throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        super(context, attributeSet, i, 0);
        this.dotsFactory = new DotFactory();
        // With a null context no attributes are read, dotCount stays 0 and no dots are built.
        TypedArray typedArrayObtainStyledAttributes = context != null ? context.obtainStyledAttributes(attributeSet, StyleableAttrs.keyboardAttrs, 0, 0) : null;
        if (typedArrayObtainStyledAttributes != null) {
            // Falls back to 4 dots when the attribute is absent.
            this.dotCount = typedArrayObtainStyledAttributes.getInt(0, 4);
            String string = typedArrayObtainStyledAttributes.getString(1);
            if (string == null) {
                string = "";
            }
            // A custom factory class may be given by name in the layout attributes.
            if (string.length() > 0) {
                // Needs a public no-argument constructor; the loading and construction failures
                // surface as the checked exceptions both constructors declare.
                Object objNewInstance = context.getClassLoader().loadClass(string).newInstance();
                if (!(objNewInstance instanceof DotFactory)) {
                    throw new IllegalArgumentException("Factory should extend DotsFactory".toString());
                }
                DotFactory dotFactory = (DotFactory) objNewInstance;
                Intrinsics.checkNotNullExpressionValue(dotFactory, "factory");
                this.dotsFactory = dotFactory;
            }
        }
        DotState dotState = DotState.Idle;
        ArrayList arrayList = new ArrayList();
        // The guard keeps the do-while from building one dot when the count is zero or negative.
        if (this.dotCount > 0) {
            int i2 = 0;
            do {
                i2++;
                DotFactory dotFactory2 = this.dotsFactory;
                Context context2 = getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                arrayList.add(dotFactory2.createDot(context2));
            } while (i2 < this.dotCount);
        }
        List<? extends Dot> listT = CollectionsKt.toList(arrayList);
        this.dots = listT;
        for (Dot dot : listT) {
            dot.updateState(dotState);
            addView(dot);
        }
        int i3 = this.dotCount;
        // Sized to dotCount and all Idle, matching the dots just added.
        ArrayList arrayList2 = new ArrayList(i3);
        for (int i4 = 0; i4 < i3; i4++) {
            arrayList2.add(dotState);
        }
        this.states = arrayList2;
        // Recycled only after every attribute read, since the typed array must not be used
        // afterwards.
        if (typedArrayObtainStyledAttributes != null) {
            typedArrayObtainStyledAttributes.recycle();
        }
    }

    /**
     * Fills the first i dots and clears the rest, for example dotCount 4 and i 2 gives Filled,
     * Filled, Idle, Idle.
     */
    public final void setFilledDots(int i) {
        int i2 = this.dotCount;
        // An out-of-range count shows the error look without touching states.
        if (i > i2 || i < 0) {
            showError();
            return;
        }
        if (i2 > 0) {
            int i3 = 0;
            while (true) {
                int i4 = i3 + 1;
                List<DotState> list = this.states;
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("states");
                    throw null;
                }
                list.set(i3, i3 < i ? DotState.Filled : DotState.Idle);
                List<? extends Dot> list2 = this.dots;
                if (list2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dots");
                    throw null;
                }
                Dot dot = list2.get(i3);
                List<DotState> list3 = this.states;
                if (list3 != null) {
                    dot.updateState(list3.get(i3));
                    if (i4 >= i2) {
                        return;
                    } else {
                        i3 = i4;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("states");
                    throw null;
                }
            }
        }
    }

    public final void reset() {
        this.currentPosition = 0;
        setFilledDots(0);
    }

    public final void stepBack() {
        // At position 0 this gives -1, so reset keeps the position at 0 and redraws all dots Idle.
        int i = this.currentPosition - 1;
        if (i < 0) {
            reset();
            return;
        }
        this.currentPosition = i;
        setFilledDots(i);
    }

    public final void stepForward() {
        int i = this.currentPosition + 1;
        // Stops silently once every dot is filled; unlike setFilledDots it shows no error.
        if (i > this.dotCount) {
            return;
        }
        this.currentPosition = i;
        setFilledDots(i);
    }

    /**
     * Only the dot views change, so the next setFilledDots call redraws them from the position.
     */
    public final void showError() {
        List<? extends Dot> list = this.dots;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dots");
            throw null;
        }
        Iterator<? extends Dot> it = list.iterator();
        while (it.hasNext()) {
            ((Dot) it.next()).updateState(DotState.Error);
        }
    }
}
