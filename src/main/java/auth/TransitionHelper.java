/*
 * Animates layout changes of a parent view when the soft keyboard appears or disappears. A
 * KeyboardTransition wraps a parent with two callbacks that apply the keyboard-shown and
 * keyboard-hidden layouts, each run inside a delayed transition; the static map keys such
 * transitions by their parent view.
 */
package auth;

import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.LinkedHashMap;
import java.util.Map;

import app.auth.phone.KeyboardObserverRegistry.KeyboardObserver;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class TransitionHelper {
    public static final TransitionHelper INSTANCE = null;
    /**
     * LinkedHashMap keeps parents in insertion order, and each parent maps to at most one
     * transition.
     */
    public static final Map<ViewGroup, KeyboardTransition> transitionsByParent = new LinkedHashMap<>();

    public static final class KeyboardTransition implements KeyboardObserver {
        public final ViewGroup parent;
        public final Function1<Integer, Unit> withKeyboardConfig;
        public final Function0<Unit> withoutKeyboardConfig;

        public KeyboardTransition(ViewGroup parent, Function1<? super Integer, Unit> withKeyboardConfig,
                Function0<Unit> withoutKeyboardConfig) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(withKeyboardConfig, "withKeyboardConfig");
            Intrinsics.checkNotNullParameter(withoutKeyboardConfig, "withoutKeyboardConfig");
            this.parent = parent;
            this.withKeyboardConfig = (Function1<Integer, Unit>) withKeyboardConfig;
            this.withoutKeyboardConfig = withoutKeyboardConfig;
        }

        @Override
        public void onKeyboardShown(int keyboardHeight) {
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(new ChangeBounds());
            transitionSet.addTransition(new Fade());
            transitionSet.setInterpolator(new DecelerateInterpolator());
            transitionSet.setDuration(300L);
            // beginDelayedTransition must come before the config callback so the transition
            // captures the layout before the change and animates to the new one over 300 ms with a
            // decelerating curve.
            TransitionManager.beginDelayedTransition(this.parent, transitionSet);
            this.withKeyboardConfig.invoke(keyboardHeight);
            this.parent.requestLayout();
        }

        @Override
        public void onKeyboardHidden() {
            // A null transition makes TransitionManager use its default transition instead of the
            // custom set used when the keyboard is shown.
            TransitionManager.beginDelayedTransition(this.parent, null);
            this.withoutKeyboardConfig.invoke();
            this.parent.requestLayout();
        }
    }
}
