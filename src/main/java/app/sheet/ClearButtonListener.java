package app.sheet;

import android.view.View;

import com.vk.superapp.ui.VkTextFieldView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the field's current text to its left icon click listener. The click is a no-op while no
 * callback is set.
 */
public final class ClearButtonListener implements View.OnClickListener {
    public final /* synthetic */ VkTextFieldView f$0;

    public /* synthetic */ ClearButtonListener(VkTextFieldView vkTextFieldView) {
        this.f$0 = vkTextFieldView;
    }

    @Override
    public final void onClick(View view) {
        VkTextFieldView vkTextFieldView = this.f$0;
        Intrinsics.checkNotNullParameter(vkTextFieldView, "this$0");
        Function1 leftIconClickListener = vkTextFieldView.leftIconClickListener;
        if (leftIconClickListener != null) {
            leftIconClickListener.invoke(vkTextFieldView.getValue());
        }
    }
}
