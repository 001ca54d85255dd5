/*
 * Immutable holder for one animation's parameters: scale range, background alpha range, bubble
 * alpha range with its own delay and duration, the bubble's starting visibility, an overall
 * duration and an interpolator. equals, hashCode and toString cover every field in declaration
 * order, in the shape of a Kotlin data class.
 */
package app.tips;

import android.view.animation.Interpolator;

import app.util.text.MessageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationProperties {

    public final float scaleFrom;
    public final float scaleTo;
    /**
     * The background alphas are ints, unlike the float bubble alphas.
     */
    public final int bgAlphaFrom;
    public final int bgAlphaTo;
    public final float bubbleAlphaFrom;
    public final float bubbleAlphaTo;
    public final long bubbleAlphaStartDelay;
    public final int bubbleStartVisibility;
    public final long bubbleAlphaAnimationDuration;
    public final long animationDuration;
    public final Interpolator interpolator;

    /**
     * Only interpolator is null-checked. Numbers are stored as given, so negative durations or
     * reversed ranges pass through.
     */
    public AnimationProperties(float scaleFrom, float scaleTo, int bgAlphaFrom, int bgAlphaTo, float bubbleAlphaFrom, float bubbleAlphaTo, long bubbleAlphaStartDelay, int bubbleStartVisibility, long bubbleAlphaAnimationDuration, long animationDuration, Interpolator interpolator) {
        Intrinsics.checkNotNullParameter(interpolator, "interpolator");
        this.scaleFrom = scaleFrom;
        this.scaleTo = scaleTo;
        this.bgAlphaFrom = bgAlphaFrom;
        this.bgAlphaTo = bgAlphaTo;
        this.bubbleAlphaFrom = bubbleAlphaFrom;
        this.bubbleAlphaTo = bubbleAlphaTo;
        this.bubbleAlphaStartDelay = bubbleAlphaStartDelay;
        this.bubbleStartVisibility = bubbleStartVisibility;
        this.bubbleAlphaAnimationDuration = bubbleAlphaAnimationDuration;
        this.animationDuration = animationDuration;
        this.interpolator = interpolator;
    }

    /**
     * Checks the fields in declaration order and returns false at the first difference.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean sameType = obj instanceof AnimationProperties;
        if (!sameType) {
            return false;
        }
        AnimationProperties animationProperties = (AnimationProperties) obj;
        // Floats are compared as boxed Float.equals. So, unlike ==, NaN equals NaN and 0.0f
        // differs from -0.0f, which keeps equals in line with the bit-based hash.
        if (!Intrinsics.areEqual(Float.valueOf(this.scaleFrom), Float.valueOf(animationProperties.scaleFrom))) {
            return false;
        }
        if (!Intrinsics.areEqual(Float.valueOf(this.scaleTo), Float.valueOf(animationProperties.scaleTo))) {
            return false;
        }
        if (this.bgAlphaFrom != animationProperties.bgAlphaFrom) {
            return false;
        }
        if (this.bgAlphaTo != animationProperties.bgAlphaTo) {
            return false;
        }
        if (!Intrinsics.areEqual(Float.valueOf(this.bubbleAlphaFrom), Float.valueOf(animationProperties.bubbleAlphaFrom))) {
            return false;
        }
        if (!Intrinsics.areEqual(Float.valueOf(this.bubbleAlphaTo), Float.valueOf(animationProperties.bubbleAlphaTo))) {
            return false;
        }
        if (this.bubbleAlphaStartDelay != animationProperties.bubbleAlphaStartDelay) {
            return false;
        }
        if (this.bubbleStartVisibility != animationProperties.bubbleStartVisibility) {
            return false;
        }
        if (this.bubbleAlphaAnimationDuration != animationProperties.bubbleAlphaAnimationDuration) {
            return false;
        }
        if (this.animationDuration != animationProperties.animationDuration) {
            return false;
        }
        // Falls to the interpolator's own equals, which is identity unless its class overrides it.
        if (!Intrinsics.areEqual(this.interpolator, animationProperties.interpolator)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // scaleFrom's bits start the hash. Each later term is added and then multiplied by 31,
        // with hashFloat folding in the remaining floats. Int overflow wraps silently, which a
        // hash tolerates.
        int hash = Float.floatToIntBits(scaleFrom) * 31;
        hash = ((MessageUtils.hashFloat(scaleTo, hash, 31) + bgAlphaFrom) * 31 + bgAlphaTo) * 31;
        hash = MessageUtils.hashFloat(bubbleAlphaFrom, hash, 31);
        hash = MessageUtils.hashFloat(bubbleAlphaTo, hash, 31);
        hash = ((Long.hashCode(bubbleAlphaStartDelay) + hash) * 31 + bubbleStartVisibility) * 31;
        hash = (Long.hashCode(bubbleAlphaAnimationDuration) + hash) * 31;
        hash = (Long.hashCode(animationDuration) + hash) * 31;
        // The interpolator is added last without a trailing multiply. It cannot be null because
        // the constructor checks it.
        return interpolator.hashCode() + hash;
    }

    /**
     * Produces AnimationProperties(scaleFrom=..., ..., interpolator=...) with the fields in
     * declaration order. Two stretches go through MessageUtils helpers that receive the labels to
     * append.
     */
    public String toString() {
        float scaleFrom = this.scaleFrom;
        float scaleTo = this.scaleTo;
        int bgAlphaFrom = this.bgAlphaFrom;
        int bgAlphaTo = this.bgAlphaTo;
        float bubbleAlphaFrom = this.bubbleAlphaFrom;
        float bubbleAlphaTo = this.bubbleAlphaTo;
        long bubbleAlphaStartDelay = this.bubbleAlphaStartDelay;
        int bubbleStartVisibility = this.bubbleStartVisibility;
        long bubbleAlphaAnimationDuration = this.bubbleAlphaAnimationDuration;
        long animationDuration = this.animationDuration;
        Interpolator interpolator = this.interpolator;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AnimationProperties(scaleFrom=");
        stringBuilder.append(scaleFrom);
        stringBuilder.append(", scaleTo=");
        stringBuilder.append(scaleTo);
        stringBuilder.append(", bgAlphaFrom=");
        // The helper gets bgAlphaFrom, the bgAlphaTo label and value, and the next label, so the
        // builder next expects the bubbleAlphaFrom value.
        MessageUtils.appendIntPair(stringBuilder, bgAlphaFrom, ", bgAlphaTo=", bgAlphaTo, ", bubbleAlphaFrom=");
        stringBuilder.append(bubbleAlphaFrom);
        stringBuilder.append(", bubbleAlphaTo=");
        stringBuilder.append(bubbleAlphaTo);
        stringBuilder.append(", bubbleAlphaStartDelay=");
        stringBuilder.append(bubbleAlphaStartDelay);
        stringBuilder.append(", bubbleStartVisibility=");
        stringBuilder.append(bubbleStartVisibility);
        MessageUtils.appendLong(stringBuilder, ", bubbleAlphaAnimationDuration=", bubbleAlphaAnimationDuration, ", animationDuration=");
        stringBuilder.append(animationDuration);
        stringBuilder.append(", interpolator=");
        stringBuilder.append(interpolator);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
