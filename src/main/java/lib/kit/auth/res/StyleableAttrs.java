package lib.kit.auth.res;

/**
 * Attribute sets that the auth widgets read from their XML. The ids are framework attributes,
 * listed in ascending order as obtainStyledAttributes requires; the index of an id in its array
 * is the index the widget reads.
 */
public final class StyleableAttrs {
    /**
     * VkLoadingButton: 0 android:textColor (a color resource), 1 android:text,
     * 2 android:drawableStart (the start icon), 3 android:textAlignment (0 keeps the start icon at
     * the button edge, any other value places it right before the text), 4 android:drawableTint
     * (the start icon's tint).
     */
    public static final int[] LoadingButton = {16842904, 16843087, 16843666, 16843697, 16843990};
}
