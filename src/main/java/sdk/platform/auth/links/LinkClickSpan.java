package sdk.platform.auth.links;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.vk.auth.ui.VkAuthIncorrectLoginView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The "reset password" link of VkAuthIncorrectLoginView: drawn in the link color, a tap runs the
 * view's reset listener (nothing while none is set).
 */
public final class LinkClickSpan extends ClickableSpan {
    public final int linkColor;
    public final VkAuthIncorrectLoginView view;

    public LinkClickSpan(int linkColor, VkAuthIncorrectLoginView view) {
        this.linkColor = linkColor;
        this.view = view;
    }

    @Override
    public void onClick(View widget) {
        Function0<Unit> listener = this.view.resetClickListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setColor(this.linkColor);
    }
}
