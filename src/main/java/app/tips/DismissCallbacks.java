/*
 * Implements TipTextWindow.TipHandle by only storing two callbacks that take an Integer; nothing
 * here calls them.
 */
package app.tips;

import com.vk.core.tips.TipTextWindow;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DismissCallbacks implements TipTextWindow.TipHandle {

    public final Function1<Integer, Unit> firstCallback;
    public final Function1<Integer, Unit> secondCallback;

    /**
     * The unchecked casts narrow the wildcard types so the fields can be invoked with Integer
     * arguments.
     */
    public DismissCallbacks(Function1<? super Integer, Unit> callback1, Function1<? super Integer, Unit> callback12) {
        this.firstCallback = (Function1<Integer, Unit>) callback1;
        this.secondCallback = (Function1<Integer, Unit>) callback12;
    }
}
