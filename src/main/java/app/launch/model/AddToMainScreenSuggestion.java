/*
 * Immutable value holding two flags about suggesting a main-screen shortcut and a long threshold
 * tied to the close case, with equals, hashCode and toString all built from the same three fields
 * so equal objects hash alike.
 */
package app.launch.model;

public final class AddToMainScreenSuggestion {
    public final boolean needToShowOnStart;
    public final boolean needToShowOnClose;
    public final long showOnCloseAfter;

    public AddToMainScreenSuggestion(boolean needToShowOnStart, boolean needToShowOnClose, long showOnCloseAfter) {
        this.needToShowOnStart = needToShowOnStart;
        this.needToShowOnClose = needToShowOnClose;
        this.showOnCloseAfter = showOnCloseAfter;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof AddToMainScreenSuggestion)) return false;

        final AddToMainScreenSuggestion otherSuggestion = (AddToMainScreenSuggestion)other;
        return this.needToShowOnStart == otherSuggestion.needToShowOnStart
                && this.needToShowOnClose == otherSuggestion.needToShowOnClose
                && this.showOnCloseAfter == otherSuggestion.showOnCloseAfter;
    }

    @Override
    public int hashCode() {
        // Each flag contributes 1 or 0 and every step multiplies by 31; for (true, false, 0) the
        // result is 1, then 31, then 961, since Long.hashCode(0) is 0.
        int result = (this.needToShowOnStart ? 1 : 0);
        result = 31 * result + (this.needToShowOnClose ? 1 : 0);
        result = 31 * result + Long.hashCode(this.showOnCloseAfter);
        return result;
    }

    @Override
    public String toString() {
        return "AddToMainScreenSuggestion(" + "needToShowOnStart=" + this.needToShowOnStart
                + ", needToShowOnClose=" + this.needToShowOnClose + ", showOnCloseAfter=" + this.showOnCloseAfter + ")";
    }
}
