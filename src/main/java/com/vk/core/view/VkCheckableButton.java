/*
 * An image button that keeps a checked flag, shows it through its drawable state, and keeps it
 * across instance-state save and restore. setChecked and toggle change the flag and call
 * refreshDrawableState, which leads the view to call onCreateDrawableState, where the flag decides
 * whether CHECKED_STATE_SET is merged in. onSaveInstanceState wraps the parent's saved state in a
 * CustomState carrying the flag, and onRestoreInstanceState unwraps it again.
 */
package com.vk.core.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.jvm.internal.Intrinsics;

public final class VkCheckableButton extends AppCompatImageButton implements Checkable {
    /**
     * Merged into the drawable state only while checked; its length is also the number of extra
     * slots requested from the parent.
     */
    public static final int[] CHECKED_STATE_SET = {16842912};
    public boolean checked;

    /**
     * Carries the checked flag next to the parent's saved state; the flag is stored as one int
     * after the parent's fields, so writeToParcel and the Parcel constructor must keep the same
     * order.
     */
    public static final class CustomState extends View.BaseSavedState {
        public static final Parcelable.Creator<CustomState> CREATOR = new Parcelable.Creator<CustomState>() {
            @Override
            public CustomState createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "source");
                return new CustomState(source);
            }

            @Override
            public CustomState[] newArray(int size) {
                return new CustomState[size];
            }
        };
        public boolean checked;

        public CustomState(Parcelable parcelable) {
            super(parcelable);
        }

        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            super.writeToParcel(out, flags);
            out.writeInt(this.checked ? 1 : 0);
        }

        public CustomState(Parcel parcel) {
            super(parcel);
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Any nonzero int reads back as checked, matching the 1 or 0 written by writeToParcel.
            this.checked = parcel.readInt() != 0;
        }
    }

    public VkCheckableButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public boolean isChecked() {
        return this.checked;
    }

    public int[] onCreateDrawableState(int extraSpace) {
        if (this.checked) {
            // The parent is asked for CHECKED_STATE_SET.length more free slots than requested so
            // mergeDrawableStates can add the entries into the same array; with extraSpace 0, one
            // slot is left free for the single entry.
            int[] onCreateDrawableState = View.mergeDrawableStates(super.onCreateDrawableState(CHECKED_STATE_SET.length + extraSpace), CHECKED_STATE_SET);
            Intrinsics.checkNotNullExpressionValue(onCreateDrawableState, "{\n            View.merge…D\n            )\n        }");
            return onCreateDrawableState;
        }
        int[] onCreateDrawableState2 = super.onCreateDrawableState(extraSpace);
        Intrinsics.checkNotNullExpressionValue(onCreateDrawableState2, "{\n            super.onCr…ate(extraSpace)\n        }");
        return onCreateDrawableState2;
    }

    public void onRestoreInstanceState(Parcelable parcelable) {
        // A state not built by onSaveInstanceState goes to the parent unchanged and the checked
        // flag stays as it is.
        if (!(parcelable instanceof CustomState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        CustomState customState = (CustomState) parcelable;
        // The parent gets back only its own wrapped state, as it saved it.
        super.onRestoreInstanceState(customState.getSuperState());
        this.checked = customState.checked;
    }

    public Parcelable onSaveInstanceState() {
        CustomState customState = new CustomState(super.onSaveInstanceState());
        customState.checked = this.checked;
        return customState;
    }

    public void setChecked(boolean checked) {
        // A call with the current value returns early, so no drawable refresh is requested.
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    public void toggle() {
        setChecked(!this.checked);
    }
}
