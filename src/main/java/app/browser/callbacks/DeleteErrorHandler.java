/*
 * Shows a short toast with the profile delete error text when the request fails. The Throwable
 * itself is not sent to the web app or shown.
 */
package app.browser.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.my.mygamesapp.R;
import com.vk.superapp.browser.ui.VkBrowserView;
import io.reactivex.rxjava3.functions.Consumer;

public final class DeleteErrorHandler implements Consumer {
    public final VkBrowserView browserView;

    public DeleteErrorHandler(VkBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public final void accept(Object obj) {
        VkBrowserView browserView = this.browserView;
        Throwable e = (Throwable) obj;
        Context context = browserView.context;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getString(R.string.vk_profile_button_delete_error), 0).show();
    }
}
