package app.tips;

import com.vk.core.tips.TipTextWindow;

/**
 * Holds two callbacks that each take an Integer. The unchecked casts drop the wildcard so both can
 * be stored as Integer consumers.
 */
public final class DismissCallbacks implements TipTextWindow.b {

    public final o.j.a.l_2<Integer, o.d> firstCallback;
    public final o.j.a.l_2<Integer, o.d> secondCallback;

    public DismissCallbacks(o.j.a.l_2<? super Integer, o.d> callback1, o.j.a.l_2<? super Integer, o.d> callback12) {
        this.firstCallback = (o.j.a.l_2<Integer, o.d>) callback1;
        this.secondCallback = (o.j.a.l_2<Integer, o.d>) callback12;
    }
}
